/*
 * Switches the new-password field of FindPasswordByPhoneDialog between showing and hiding its
 * text. It flips passwordVisible and swaps the eye icon, as LoginPasswordEyeClick does on the
 * login form.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class PasswordEyeToggleClick implements View.OnClickListener {
    final FindPasswordByPhoneDialog dialog;

    PasswordEyeToggleClick(FindPasswordByPhoneDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // 145: visible password input, 129: hidden password input
        if (!dialog.passwordVisible) {
            dialog.passwordVisible = true;
            dialog.showPasswordIcon.setBackgroundResource(ResourceHelper.getDrawable(dialog.activity, "open_eye"));
            dialog.passwordInput.setInputType(145);
        } else {
            dialog.passwordVisible = false;
            dialog.showPasswordIcon.setBackgroundResource(ResourceHelper.getDrawable(dialog.activity, "close_eye"));
            dialog.passwordInput.setInputType(129);
        }
    }
}
