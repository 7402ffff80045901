/*
 * Acts on logout outcomes posted by LogoutHelper. Code 1 marks the session as logged out and
 * notifies the listeners, code 2 shows an error toast, and code 3 shows a network-error toast.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Message;

class LogoutHandler extends Handler {
	final LogoutHelper helper;

	LogoutHandler(LogoutHelper helper) {
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// Session state is updated before either listener runs, so both see the session as logged
		// out.
		case 1:
			SessionState.loggedOut = true;
			SessionState.updateLoginState(false);
			if (helper.callback != null) {
				helper.callback.success();
			}
			YijieSdk.getInstance().getLoginListener().logoutSuccess();
			break;
		case 2:
			// String.valueOf turns a null object into the text null, so only an empty string falls
			// back to the resource message.
			String messageStr = String.valueOf(message.obj);
			if (messageStr.isEmpty()) {
				messageStr = ResourceUtil.getString(helper.activity,
						"sf_logout_error");
			}
			ToastUtil.show(helper.activity, messageStr);
			break;
		case 3:
			ToastUtil.show(
					helper.activity,
					ResourceUtil.getString(helper.activity,
							"sf_network_error"));
			break;
		}
	}
}
