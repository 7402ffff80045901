/*
 * Close-button handler for the phone-input dialog. It dismisses the dialog, which clears the
 * dialog-showing flag, then shows the floating view with argument 0.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class CloseClickListener extends NoDoubleClickListener {
    final PhoneInputDialog dialog;

    CloseClickListener(PhoneInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        dialog.dismiss();
        YijieSdk.getInstance().showFloatingView(dialog.activity, 0);
    }
}
