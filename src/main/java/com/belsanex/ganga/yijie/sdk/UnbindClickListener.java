package com.belsanex.ganga.yijie.sdk;

import android.view.View;

// Validates code and performs unbind when the unbind button is tapped.
// Checks that the code is entered and the countdown timer is still active before unbinding.
class UnbindClickListener extends NoDoubleClickListener {
    final UnbindDialog dialog;

    UnbindClickListener(UnbindDialog dialog) {
        this.dialog = dialog;
    }

    public void onNoDoubleClick(View view) {
        if (this.dialog.codeInput.getText().toString().isEmpty()) {
            this.dialog.postResult(5, "");
        } else if (!this.dialog.counting) {
            this.dialog.postResult(6, "");
        } else {
            this.dialog.unbind();
        }
    }
}
