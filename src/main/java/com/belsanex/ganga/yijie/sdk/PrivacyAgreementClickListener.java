/*
 * Click handler on the bind dialog's privacy link. It opens AgreementDialog with false, while the
 * service link passes true.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class PrivacyAgreementClickListener extends NoDoubleClickListener {
    final PhoneBindDialog dialog;

    PrivacyAgreementClickListener(PhoneBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        new AgreementDialog(dialog.activity, false).show();
    }
}
