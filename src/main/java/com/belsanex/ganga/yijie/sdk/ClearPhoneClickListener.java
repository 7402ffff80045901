package com.belsanex.ganga.yijie.sdk;

import android.view.View;

// Clears the phone input field when the X button is tapped.
class ClearPhoneClickListener extends NoDoubleClickListener {
    final RealNameRegisterDialog dialog;

    ClearPhoneClickListener(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public void onNoDoubleClick(View view) {
        this.dialog.phoneInput.setText("");
    }
}
