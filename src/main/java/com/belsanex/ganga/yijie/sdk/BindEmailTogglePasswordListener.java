/*
 * Flips BindEmailDialog's password field between masked and plain text on each tap, keeping
 * passwordVisible in step with the input type.
 */
package com.belsanex.ganga.yijie.sdk;

import android.text.InputType;
import android.view.View;

class BindEmailTogglePasswordListener extends NoDoubleClickListener {

	final BindEmailDialog dialog;

	BindEmailTogglePasswordListener(BindEmailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onNoDoubleClick(View v) {
		if (!dialog.passwordVisible) {
			dialog.passwordVisible = true;
			// TYPE_CLASS_TEXT 0x1, PASSWORD 0x80 and VISIBLE_PASSWORD 0x90 OR to 0x91, the
			// visible-password variation, since 0x90 already holds the 0x80 bit; the hidden branch
			// gives 0x81.
			int inputType = InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
			dialog.passwordInput.setInputType(inputType);
		} else {
			dialog.passwordVisible = false;
			int inputType = InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD;
			dialog.passwordInput.setInputType(inputType);

		}
	}

}
