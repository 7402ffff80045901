/*
 * Click handler for the account-login text on the bind dialog. After the base no-double-click
 * handling, it opens customer service for the dialog's activity.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class AccountLoginClickListener extends NoDoubleClickListener {
    final PhoneBindDialog dialog;

    AccountLoginClickListener(PhoneBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        YijieSdk.getInstance().openCustomerService(dialog.activity);
    }
}
