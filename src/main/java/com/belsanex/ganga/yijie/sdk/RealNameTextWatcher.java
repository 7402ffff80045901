/*
 * Toggles the real-name field's clear button as the field's text changes.
 */
package com.belsanex.ganga.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// Shows/hides the clear button for the real name field.
class RealNameTextWatcher implements TextWatcher {
    final RealNameRegisterDialog dialog;

    RealNameTextWatcher(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Uses the length after the change: clearing the field gives 0 and hides the button, any
     * remaining text shows it.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.dialog.clearRealNameButton.setVisibility(View.VISIBLE);
        } else {
            this.dialog.clearRealNameButton.setVisibility(View.INVISIBLE);
        }
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.dialog.clearIdButton.setVisibility(View.INVISIBLE);
    }
}
