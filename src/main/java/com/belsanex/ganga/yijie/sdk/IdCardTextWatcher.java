/*
 * Toggles the ID field's clear button as the field's text changes.
 */
package com.belsanex.ganga.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// Shows/hides the clear button for the ID card field.
class IdCardTextWatcher implements TextWatcher {
    final RealNameRegisterDialog dialog;

    IdCardTextWatcher(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Uses the length after the change: deleting the last character gives 0 and hides the button,
     * typing the first character gives 1 and shows it.
     */
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() > 0) {
            this.dialog.clearIdButton.setVisibility(View.VISIBLE);
        } else {
            this.dialog.clearIdButton.setVisibility(View.INVISIBLE);
        }
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        this.dialog.clearRealNameButton.setVisibility(View.INVISIBLE);
    }
}
