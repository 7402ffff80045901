/*
 * Like the privacy-agreement listener, but passes true to AgreementDialog; PhoneRegisterDialog
 * stays open beneath it.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class RegisterServiceAgreementClickListener extends NoDoubleClickListener {
    final PhoneRegisterDialog dialog;

    RegisterServiceAgreementClickListener(PhoneRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        new AgreementDialog(dialog.activity, true).show();
    }
}
