/*
 * Reacts to an account being removed from the history list by reloading the stored accounts into
 * the dialog reached through KeyToggleClickListener. With fewer than three accounts left, the list
 * shrinks to fit its content. With none left, the dialog goes back to quick login and login info
 * is saved with true.
 */
package com.belsanex.ganga.yijie.sdk;

import android.widget.RelativeLayout;

class HistoryAccountDeletedListener implements HistoryAccountAdapter.OnAccountDeletedListener {
    final KeyToggleClickListener listener;

    HistoryAccountDeletedListener(KeyToggleClickListener listener) {
        this.listener = listener;
    }

    public void onAccountDeleted(String account) {
        // The list is reloaded rather than edited in place, so the dialog matches what is stored.
        this.listener.dialog.historyAccounts = HistoryAccountStore.loadHistoryAccounts(this.listener.dialog.activity);
        if (this.listener.dialog.historyAccounts != null && this.listener.dialog.historyAccounts.size() != 0) {
            if (this.listener.dialog.historyAccounts.size() < 3) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.listener.dialog.historyListParent.getLayoutParams();
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                this.listener.dialog.historyListParent.setLayoutParams(layoutParams);
            }
        } else {
            // no accounts left: fall back to the phone login screen
            this.listener.dialog.backToQuickLogin();
            LoginInfoStore.saveLoginInfo(this.listener.dialog.activity, true);
        }

    }
}
