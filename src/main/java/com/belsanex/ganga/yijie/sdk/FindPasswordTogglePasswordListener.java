/*
 * Toggles the reset dialog's password between plain and masked text and switches the eye icon
 * drawable to match; it is a plain View.OnClickListener.
 */
package com.belsanex.ganga.yijie.sdk;

import android.text.InputType;
import android.view.View;

class FindPasswordTogglePasswordListener implements View.OnClickListener {
	final FindPasswordDialog dialog;

	FindPasswordTogglePasswordListener(FindPasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Going visible sets open_eye and input type 0x91 (class text 0x1 | 0x80 | 0x90); hiding
		// sets close_eye and 0x81.
		if (!dialog.passwordVisible) {
			dialog.passwordVisible = true;
			dialog.showPasswordIcon.setBackgroundResource(ResourceUtil.getDrawableId(
					dialog.activity, "open_eye"));
			int inputType = InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
			dialog.passwordInput.setInputType(inputType);
		} else {
			dialog.passwordVisible = false;
			int inputType = InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD;
			dialog.showPasswordIcon.setBackgroundResource(ResourceUtil.getDrawableId(
					dialog.activity, "close_eye"));
			dialog.passwordInput.setInputType(inputType);
		}
	}

}
