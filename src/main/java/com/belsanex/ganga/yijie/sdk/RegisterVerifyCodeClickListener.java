/*
 * Resend handler on the registration dialog. It requests a new type-1 code for the same phone.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class RegisterVerifyCodeClickListener extends NoDoubleClickListener {
    final PhoneRegisterDialog dialog;

    RegisterVerifyCodeClickListener(PhoneRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        dialog.requestVerifyCode();
    }
}
