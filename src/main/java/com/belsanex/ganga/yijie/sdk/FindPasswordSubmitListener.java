/*
 * Checks the reset form on submit and either posts one error code or calls submitReset.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class FindPasswordSubmitListener extends NoDoubleClickListener {
	final FindPasswordDialog dialog;

	FindPasswordSubmitListener(FindPasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onNoDoubleClick(View v) {
		String paw = dialog.passwordInput.getText().toString();
		String code = dialog.codeInput.getText().toString();
		// The order differs from the bind forms: empty code 4, countdown not running 5, then
		// invalid password 3.
		if (code.isEmpty()) {
			dialog.postResult(4, "");
		} else if (!dialog.codeSent) {
			dialog.postResult(5, "");
		} else if (!AppContextHolder.isValidPassword(paw)) {
			dialog.postResult(3, "");
		} else {
			dialog.submitReset();
		}
	}

}
