/*
 * Toggles the phone field's clear button as the field's text changes.
 */
package com.belsanex.ganga.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// Shows/hides the clear button for the phone number field.
class PhoneTextWatcher implements TextWatcher {
    final RealNameRegisterDialog dialog;

    PhoneTextWatcher(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.dialog.clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            this.dialog.clearPhoneButton.setVisibility(View.INVISIBLE);
        }
    }

    public void afterTextChanged(Editable editable) {
    }

    /**
     * Hides the button before every edit; onTextChanged then shows it again when text remains, so
     * the net result depends only on the new length.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.dialog.clearPhoneButton.setVisibility(View.INVISIBLE);
    }
}
