/*
 * Validates the bind-email form on submit and either posts a single error code or starts the
 * binding request.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class BindEmailSubmitListener extends NoDoubleClickListener {

	final BindEmailDialog dialog;

	BindEmailSubmitListener(BindEmailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onNoDoubleClick(View v) {
		String account = dialog.accountInput.getText().toString().trim();
		String code = dialog.codeInput.getText().toString();
		String paw = dialog.passwordInput.getText().toString();
		// Checks run in order and stop at the first failure: email 3, password 4, empty code 5,
		// countdown not running 6. For example, a valid email with an invalid password posts 4
		// even if the code is also empty.
		if (!AppContextHolder.isValidEmail(account)) {
			dialog.postMessage(3, "");
		} else if (!AppContextHolder.isValidPassword(paw)) {
			dialog.postMessage(4, "");
		} else if (code.isEmpty()) {
			dialog.postMessage(5, "");
		} else if (!dialog.counting) {
			dialog.postMessage(6, "");
		} else {
			dialog.submitBindEmail();
		}
	}

}
