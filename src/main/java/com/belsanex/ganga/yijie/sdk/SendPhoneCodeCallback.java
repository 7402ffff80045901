/*
 * Starts BindPhoneDialog's countdown on a successful send; state 10 posts 8 with no text, and any
 * other state posts 2 with the message.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

class SendPhoneCodeCallback implements YJInfoListener {

	final BindPhoneDialog dialog;

	SendPhoneCodeCallback(BindPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCallBack(int stateCode, String message) {
		if (stateCode == 0) {
			// message holds seconds as text: "60" becomes a 60,000 ms timer with 1,000 ms ticks.
			dialog.countdownSeconds = Integer.valueOf(message);
			dialog.timer = dialog.new BindPhoneTimer(
					dialog.countdownSeconds * 1000, 1000);
			dialog.timer.start();
		} else if (stateCode == 10) {
			dialog.postResult(8, "");
		} else {
			dialog.postResult(2, String.valueOf(message));
		}
	}
}
