/*
 * On success, starts BindEmailDialog's ResendCountDownTimer for the seconds in message; state 10
 * posts 7, and any other state posts 2 with the message text.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

class SendEmailCodeCallback implements YJInfoListener {

	final BindEmailDialog dialog;

	SendEmailCodeCallback(BindEmailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCallBack(int stateCode, String message) {
		if (stateCode == 0) {
			// Expects decimal seconds: "90" gives 90,000 ms in 1,000 ms steps, and non-numeric
			// text throws NumberFormatException.
			dialog.countdownSeconds = Integer.valueOf(message);
			dialog.countDownTimer = dialog.new ResendCountDownTimer(
					dialog.countdownSeconds * 1000, 1000);
			dialog.countDownTimer.start();
		} else if (stateCode == 10) {
			dialog.postMessage(7, String.valueOf(message));
		} else {
			dialog.postMessage(2, String.valueOf(message));
		}
	}
}
