/*
 * Reacts to an account being removed from the LoginDialog dropdown, reaching that dialog through
 * the AccountDropdownClick that created it. It reloads the saved history into the dialog. It lifts
 * the list's height cap once fewer than three accounts remain. It calls
 * LoginInfoStore.saveLoginInfo with true when the removed name was HistoryLoginDialog.lastAccount,
 * or when no history is left.
 */
package com.belsanex.ganga.yijie.sdk;

import android.widget.RelativeLayout;

class AccountDeletedListener implements HistoryAccountAdapter.OnAccountDeletedListener {
    final AccountDropdownClick dropdownClick;

    AccountDeletedListener(AccountDropdownClick dropdownClick) {
        this.dropdownClick = dropdownClick;
    }

    public void onAccountDeleted(String accountName) {
        // Compares with the static HistoryLoginDialog.lastAccount, not the dialog's own
        // lastAccount field. A match also turns registerEnabled on, so showNextDialog opens
        // PhoneLoginDialog unless needsReLogin is set.
        if (accountName.equals(HistoryLoginDialog.lastAccount)) {
            LoginInfoStore.saveLoginInfo(this.dropdownClick.dialog.activity, true);
            this.dropdownClick.dialog.registerEnabled = true;
        }

        // Read again from storage, so the count already excludes the account that
        // ConfirmDeleteListener removed before calling this method.
        this.dropdownClick.dialog.historyAccounts = HistoryAccountStore.loadHistoryAccounts(this.dropdownClick.dialog.activity);
        if (this.dropdownClick.dialog.historyAccounts != null && this.dropdownClick.dialog.historyAccounts.size() != 0) {
            if (this.dropdownClick.dialog.historyAccounts.size() < 3) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.dropdownClick.dialog.accountListParent.getLayoutParams();
                // Undoes the 114 dp cap that onCreate sets for more than two accounts.
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                this.dropdownClick.dialog.accountListParent.setLayoutParams(layoutParams);
            }
        } else {
            // A null or empty history also calls saveLoginInfo with true, but registerEnabled is
            // left as it was.
            LoginInfoStore.saveLoginInfo(this.dropdownClick.dialog.activity, true);
        }

    }
}
