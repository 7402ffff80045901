/*
 * Leaves LoginDialog for password recovery. After the double-click guard it dismisses the dialog
 * and opens ChooseFindMethodDialog, the same dialog FindPasswordByPhoneDialog returns to on back.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class ForgetPasswordClick extends NoDoubleClickListener {
    final LoginDialog dialog;

    ForgetPasswordClick(LoginDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Passes registerEnabled, which FindPasswordByPhoneDialog later hands back to LoginDialog as
     * fromLogin.
     */
    public void onNoDoubleClick(View view) {
        super.onNoDoubleClick(view);
        dialog.dismiss();
        ChooseFindMethodDialog chooseDialog = new ChooseFindMethodDialog(dialog.activity, dialog.registerEnabled);
        chooseDialog.show();
    }
}
