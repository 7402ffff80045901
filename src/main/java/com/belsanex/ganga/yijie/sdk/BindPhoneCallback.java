/*
 * Maps a phone-binding result to a BindPhoneDialog.postResult code: state 0 becomes 1, state 10
 * becomes 8 with no text, and any other state becomes 2 with the server message.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

class BindPhoneCallback implements YJInfoListener {

	final BindPhoneDialog dialog;

	BindPhoneCallback(BindPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCallBack(int stateCode, String message) {
		if (stateCode == 0) {
			dialog.postResult(1, "");
		} else if (stateCode == 10) {
			dialog.postResult(8, "");
		} else {
			dialog.postResult(2, message);
		}
	}

}
