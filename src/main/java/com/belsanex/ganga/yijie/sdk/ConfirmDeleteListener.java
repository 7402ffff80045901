/*
 * Carries out a history-account deletion once DeleteConfirmDialog is confirmed, using the adapter
 * and position held by DeleteAccountClick. Cancelling does nothing.
 */
package com.belsanex.ganga.yijie.sdk;

class ConfirmDeleteListener implements DeleteConfirmDialog.Callback {
    final DeleteAccountClick click;

    ConfirmDeleteListener(DeleteAccountClick click) {
        this.click = click;
    }

    public void onConfirm() {
        // The name is read before the entry is removed, so storage, the list and the listener all
        // act on the same account.
        String account = this.click.adapter.accounts.get(this.click.position);
        HistoryAccountStore.removeHistoryAccount(this.click.adapter.context, account);
        this.click.adapter.accounts.remove(this.click.position);
        if (this.click.adapter.accountDeletedListener != null) {
            this.click.adapter.accountDeletedListener.onAccountDeleted(account);
        }

        // Runs last, after the listener may already have reloaded the dialog's history.
        this.click.adapter.notifyDataSetChanged();
    }

    public void onCancel() {
    }
}
