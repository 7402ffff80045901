/*
 * Turns a tap on a history row into a LoginDialog for that account. Because position indexes
 * dialog.historyAccounts directly, the adapter must have been built from that same list, as
 * KeyToggleClickListener does.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryLoginDialog dialog;

    HistoryItemClickListener(HistoryLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.dialog.dismiss();
        (new LoginDialog(this.dialog.activity, false, this.dialog.historyAccounts.get(position))).show();
    }
}
