/*
 * Back button of FindPasswordByPhoneDialog. It closes the dialog, which also cancels any running
 * countdown, and reopens ChooseFindMethodDialog with the same fromLogin flag.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class FindPasswordByPhoneBackClick extends NoDoubleClickListener {
    final FindPasswordByPhoneDialog dialog;

    FindPasswordByPhoneBackClick(FindPasswordByPhoneDialog dialog) {
        this.dialog = dialog;
    }

    public void onNoDoubleClick(View view) {
        dialog.dismiss();
        ChooseFindMethodDialog chooseDialog = new ChooseFindMethodDialog(dialog.activity, dialog.fromLogin);
        chooseDialog.show();
    }
}
