/*
 * Click handler for the phone-input dialog's account-login row. It closes that dialog first, then
 * shows a fresh LoginDialog marked as needing re-login.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class AccountLoginEntryClickListener extends NoDoubleClickListener {
    final PhoneInputDialog dialog;

    AccountLoginEntryClickListener(PhoneInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        // The input dialog is dismissed before the login dialog is built, so the two are never
        // open together from this path.
        dialog.dismiss();
        LoginDialog loginDialog = new LoginDialog(dialog.activity, false, "");
        loginDialog.setNeedsReLogin(true);
        loginDialog.show();
    }
}
