package com.belsanex.ganga.yijie.sdk;

import android.view.View;

// Clears the ID card input field when the X button is tapped.
class ClearIdClickListener extends NoDoubleClickListener {
    final RealNameRegisterDialog dialog;

    ClearIdClickListener(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public void onNoDoubleClick(View view) {
        this.dialog.idCardInput.setText("");
    }
}
