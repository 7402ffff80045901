/*
 * Switches the LoginDialog password field between showing and hiding its text. It flips
 * passwordVisible and swaps the eye icon between open_eye and close_eye.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class LoginPasswordEyeClick implements View.OnClickListener {
    final LoginDialog dialog;

    LoginPasswordEyeClick(LoginDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // 145: visible password input, 129: hidden password input
        if (!this.dialog.passwordVisible) {
            this.dialog.passwordVisible = true;
            int openIcon = ResourceHelper.getDrawable(this.dialog.activity, "open_eye");
            this.dialog.passwordEyeIcon.setBackgroundResource(openIcon);
            // The flag is the only record of the state, so the next tap reads it rather than the
            // field's input type.
            this.dialog.passwordEdit.setInputType(145);
        } else {
            this.dialog.passwordVisible = false;
            this.dialog.passwordEdit.setInputType(129);
            int closedIcon = ResourceHelper.getDrawable(this.dialog.activity, "close_eye");
            this.dialog.passwordEyeIcon.setBackgroundResource(closedIcon);
        }

    }
}
