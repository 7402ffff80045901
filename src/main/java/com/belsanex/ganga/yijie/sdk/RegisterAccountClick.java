/*
 * Leaves LoginDialog for registration. After the double-click guard it dismisses the dialog and
 * opens RegisterAccountDialog, passing on registerEnabled.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class RegisterAccountClick extends NoDoubleClickListener {
    final LoginDialog dialog;

    RegisterAccountClick(LoginDialog dialog) {
        this.dialog = dialog;
    }

    public void onNoDoubleClick(View view) {
        super.onNoDoubleClick(view);
        dialog.dismiss();
        RegisterAccountDialog registerDialog = new RegisterAccountDialog(dialog.activity, dialog.registerEnabled);
        registerDialog.show();
    }
}
