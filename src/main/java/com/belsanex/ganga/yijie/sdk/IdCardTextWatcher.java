package com.belsanex.ganga.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;

// ── IdCardTextWatcher ─────────────────────────────────────────────────────
// Shows/hides the clear button for the ID card field.
class IdCardTextWatcher implements TextWatcher {
    final RealNameRegisterDialog dialog;

    IdCardTextWatcher(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence.length() > 0) {
            this.dialog.clearIdButton.setVisibility(0);
        } else {
            this.dialog.clearIdButton.setVisibility(4);
        }
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.dialog.clearRealNameButton.setVisibility(4);
    }
}
