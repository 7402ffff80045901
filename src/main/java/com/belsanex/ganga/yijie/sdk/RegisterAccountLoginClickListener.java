/*
 * On the register screen, replaces PhoneRegisterDialog with LoginDialog (true, empty string),
 * taking the activity from the dialog.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class RegisterAccountLoginClickListener extends NoDoubleClickListener {
    final PhoneRegisterDialog dialog;

    RegisterAccountLoginClickListener(PhoneRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        dialog.dismiss();
        new LoginDialog(dialog.activity, true, "").show();
    }
}
