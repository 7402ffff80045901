/*
 * Resend handler on the bind dialog. It asks for a new type-3 code for the same phone.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class VerifyCodeButtonClickListener extends NoDoubleClickListener {
    final PhoneBindDialog dialog;

    VerifyCodeButtonClickListener(PhoneBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        dialog.requestVerifyCode();
    }
}
