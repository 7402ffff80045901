/*
 * Opens a DeleteConfirmDialog for a row's delete button. It keeps the adapter and the row position
 * so ConfirmDeleteListener can remove that account if the user confirms.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class DeleteAccountClick implements View.OnClickListener {
    final HistoryAccountAdapter adapter;
    /**
     * Fixed when getView binds the row. getView attaches a new listener each time a row is drawn.
     */
    final int position;

    DeleteAccountClick(HistoryAccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        DeleteConfirmDialog confirmDialog = new DeleteConfirmDialog(this.adapter.context);
        confirmDialog.setCallback(new ConfirmDeleteListener(this));
        confirmDialog.show();
    }
}
