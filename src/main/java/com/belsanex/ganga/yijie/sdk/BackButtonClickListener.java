/*
 * Back-control handler for the bind dialog. It calls backToBindDialog, which closes the dialog and
 * reopens phone input.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class BackButtonClickListener extends NoDoubleClickListener {
    final PhoneBindDialog dialog;

    BackButtonClickListener(PhoneBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        dialog.backToBindDialog();
    }
}
