/*
 * Checks the email field and either posts 3 for an invalid address or asks BindEmailDialog to send
 * a code.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class SendEmailCodeClickListener extends NoDoubleClickListener {

	final BindEmailDialog dialog;

	SendEmailCodeClickListener(BindEmailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onNoDoubleClick(View v) {
		// Trimmed the same way as in the submit check, so both checks see the same address.
		String email = dialog.accountInput.getText().toString().trim();
		if (!AppContextHolder.isValidEmail(email)) {
			dialog.postMessage(3, "");
		} else {
			dialog.sendVerifyCode();
		}
	}

}
