/*
 * Validates the bind-phone form on submit and either posts one error code through postResult or
 * calls bindPhone.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class BindPhoneSubmitListener extends NoDoubleClickListener {

	final BindPhoneDialog dialog;

	BindPhoneSubmitListener(BindPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onNoDoubleClick(View v) {
		String account = dialog.phoneInput.getText().toString().trim();
		String paw = dialog.passwordInput.getText().toString();
		String code = dialog.codeInput.getText().toString();
		// The first failing check wins: phone 3, password 4, empty code 5, countdown finished or
		// never started 6. Only when all checks pass is bindPhone called.
		if (!AppContextHolder.isValidPhone(account)) {
			dialog.postResult(3, "");
		} else if (!AppContextHolder.isValidPassword(paw)) {
			dialog.postResult(4, "");
		} else if (code.isEmpty()) {
			dialog.postResult(5, "");
		} else if (!dialog.codeSent) {
			dialog.postResult(6, "");
		} else {
			dialog.bindPhone();
		}
	}

}
