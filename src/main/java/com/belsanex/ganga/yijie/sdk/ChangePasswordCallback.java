/*
 * Maps a change-password response to listener codes: 0 with the server message on success, 10 for
 * a network error, and 15 otherwise.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

class ChangePasswordCallback implements ResponseListener {

	final YJInfoListener listener;
	final ServiceInfoManager manager;

	ChangePasswordCallback(ServiceInfoManager manager, YJInfoListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void response(boolean requestResult, ResponseData response,
			String desc) {
		// Stays empty when the request failed, so code 15 may carry an empty message.
		String message = "";
		if (requestResult) {
			final int state = response.getUnsignedShort();
			message = response.getText();
			if (state == 0) {
				listener.onCallBack(0, message);
				return;
			}
			// State 2 returns 15 at once and skips the networkerror check that other non-zero
			// states go through.
			if (state == 2) {
				listener.onCallBack(15, message);
				return;
			}
		}
		if (desc != null && desc.equals("networkerror")) {
			listener.onCallBack(10, "网络错误");
		} else {
			listener.onCallBack(15, message);
		}
	}
}
