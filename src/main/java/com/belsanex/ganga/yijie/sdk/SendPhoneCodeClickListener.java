/*
 * Asks BindPhoneDialog to send a code unless the phone field is empty, in which case it posts 3.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class SendPhoneCodeClickListener extends NoDoubleClickListener {

	final BindPhoneDialog dialog;

	SendPhoneCodeClickListener(BindPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onNoDoubleClick(View v) {
		// Only emptiness is checked here, and the text is not trimmed; sendCode trims it before
		// sending.
		String account = dialog.phoneInput.getText().toString();
		if (account.isEmpty()) {
			dialog.postResult(3, "");
		} else {
			dialog.sendCode();
		}
	}

}
