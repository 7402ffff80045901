/*
 * Opens and closes the saved-account dropdown of a LoginDialog, with the state held in the static
 * LoginDialog.dropdownOpen flag. Opening reloads the stored accounts and builds a fresh
 * HistoryAccountAdapter wired to an AccountDeletedListener, then shows the list and the up arrow.
 * Closing hides the list and restores the down arrow.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class AccountDropdownClick implements View.OnClickListener {
    final LoginDialog dialog;

    AccountDropdownClick(LoginDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (LoginDialog.dropdownOpen) {
            dialog.dropdownKeyIcon.setBackgroundResource(ResourceHelper.getDrawable(dialog.activity, "bottom_key"));
            dialog.accountListParent.setVisibility(View.GONE);
            LoginDialog.dropdownOpen = false;
        } else {
            // A new adapter is built on each open, so the rows match storage. The adapter and the
            // dialog share this list object, which is the list AccountItemClickListener indexes by
            // position.
            dialog.historyAccounts = HistoryAccountStore.loadHistoryAccounts(dialog.activity);
            HistoryAccountAdapter adapter = new HistoryAccountAdapter(dialog.activity, dialog.historyAccounts);
            adapter.setOnAccountDeletedListener(new AccountDeletedListener(this));
            dialog.historyList.setAdapter(adapter);
            dialog.accountListParent.setVisibility(View.VISIBLE);
            // The list's layout params are RelativeLayout params, so bringToFront draws it above
            // its sibling views.
            dialog.accountListParent.bringToFront();
            dialog.dropdownKeyIcon.setBackgroundResource(ResourceHelper.getDrawable(dialog.activity, "bottom_up_key"));
            LoginDialog.dropdownOpen = true;
        }

    }
}
