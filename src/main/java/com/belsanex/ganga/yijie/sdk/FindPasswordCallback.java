/*
 * Maps a password-reset result to a FindPasswordDialog.postResult code: state 0 becomes 1, state
 * 10 becomes 6, and any other state becomes 2 with the server message.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

class FindPasswordCallback implements YJInfoListener {

	final FindPasswordDialog dialog;

	FindPasswordCallback(FindPasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCallBack(int stateCode, String message) {
		if (stateCode == 0) {
			dialog.postResult(1, "");
		} else if (stateCode == 10) {
			dialog.postResult(6, "");
		} else {
			dialog.postResult(2, message);
		}
	}

}
