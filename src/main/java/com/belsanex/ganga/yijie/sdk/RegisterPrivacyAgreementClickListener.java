/*
 * Opens AgreementDialog with false over PhoneRegisterDialog, which stays shown beneath it.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class RegisterPrivacyAgreementClickListener extends NoDoubleClickListener {
    final PhoneRegisterDialog dialog;

    RegisterPrivacyAgreementClickListener(PhoneRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        new AgreementDialog(dialog.activity, false).show();
    }
}
