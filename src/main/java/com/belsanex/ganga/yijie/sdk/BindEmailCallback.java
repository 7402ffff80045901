/*
 * Maps the result of an email-binding request to a BindEmailDialog.postMessage code: state 0
 * becomes 1, state 10 becomes 7, and any other state becomes 2 with the server message.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

class BindEmailCallback implements YJInfoListener {

	final BindEmailDialog dialog;

	BindEmailCallback(BindEmailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCallBack(int stateCode, String message) {
		if (stateCode == 0) {
			dialog.postMessage(1, "");
		} else if (stateCode == 10) {
			dialog.postMessage(7, message);
		} else {
			dialog.postMessage(2, message);
		}
	}

}
