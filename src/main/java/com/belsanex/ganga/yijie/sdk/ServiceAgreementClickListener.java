/*
 * Click handler on the bind dialog's service link. It opens AgreementDialog with true, while the
 * privacy link passes false.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class ServiceAgreementClickListener extends NoDoubleClickListener {
    final PhoneBindDialog dialog;

    ServiceAgreementClickListener(PhoneBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        new AgreementDialog(dialog.activity, true).show();
    }
}
