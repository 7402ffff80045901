/*
 * Starts FindPasswordDialog's countdown when a code was sent; otherwise posts 6 for state 10, or 2
 * with the message.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

class FindPasswordSendCodeCallback implements YJInfoListener {
	final FindPasswordDialog dialog;

	FindPasswordSendCodeCallback(FindPasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCallBack(int stateCode, String message) {
		if (stateCode == 0) {
			// message must be decimal seconds: "60" gives a 60,000 ms timer ticking every 1,000
			// ms, and any other text throws NumberFormatException.
			dialog.countdownSeconds = Integer.valueOf(message);
			dialog.timer = dialog.new FindPasswordTimer(
					dialog.countdownSeconds * 1000, 1000);
			dialog.timer.start();
		} else if (stateCode == 10) {
			dialog.postResult(6, message);
		} else {
			dialog.postResult(2, message);
		}
	}
}
