/*
 * Leaves LoginDialog to add another account. It dismisses the dialog and opens PhoneLoginDialog
 * with "login_account_login" when saved accounts exist, or with "login_start" when there are none.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class AddAccountClick extends NoDoubleClickListener {
    final LoginDialog dialog;

    AddAccountClick(LoginDialog dialog) {
        this.dialog = dialog;
    }

    public void onNoDoubleClick(View view) {
        super.onNoDoubleClick(view);
        // Read again before the size test, so accounts deleted from the dropdown are counted out.
        this.dialog.historyAccounts = HistoryAccountStore.loadHistoryAccounts(this.dialog.activity);
        this.dialog.dismiss();
        if (this.dialog.historyAccounts.size() > 0) {
            PhoneLoginDialog loginDialog = new PhoneLoginDialog(this.dialog.activity, "login_account_login");
            loginDialog.show();
        } else {
            PhoneLoginDialog loginDialog = new PhoneLoginDialog(this.dialog.activity, "login_start");
            loginDialog.show();
        }

    }
}
