/*
 * Closes just the confirmation alert built in RealNameRegisterDialog.onKeyDown, so cancelling the
 * exit prompt leaves the registration dialog open.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.DialogInterface;

// Dismisses the alert when the user taps cancel.
class DismissDialogListener implements DialogInterface.OnClickListener {
    final RealNameRegisterDialog dialog;
    final ConfirmDialog alertDialog;

    DismissDialogListener(RealNameRegisterDialog dialog, ConfirmDialog alertDialog) {
        this.dialog = dialog;
        this.alertDialog = alertDialog;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        this.alertDialog.dismiss();
    }
}
