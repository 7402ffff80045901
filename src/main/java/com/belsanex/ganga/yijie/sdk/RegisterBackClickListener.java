/*
 * Back-control handler for the registration dialog. It calls backToStartDialog, the same path the
 * back key takes.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class RegisterBackClickListener extends NoDoubleClickListener {
    final PhoneRegisterDialog dialog;

    RegisterBackClickListener(PhoneRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        dialog.backToStartDialog();
    }
}
