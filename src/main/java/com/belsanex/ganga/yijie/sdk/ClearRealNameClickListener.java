package com.belsanex.ganga.yijie.sdk;

import android.view.View;

// Clears the real name input field when the X button is tapped.
class ClearRealNameClickListener extends NoDoubleClickListener {
    final RealNameRegisterDialog dialog;

    ClearRealNameClickListener(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public void onNoDoubleClick(View view) {
        this.dialog.realNameInput.setText("");
    }
}
