/*
 * Sends a logout request carrying the current session id as soon as it is constructed, and routes
 * the outcome through postMessage to a LogoutHandler.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class LogoutHelper {

	public LogoutHelper(final Activity activity,
			LogoutHelper.LogoutCallback callback) {
		this.activity = activity;
		this.callback = callback;
		RequestBody requestBuilder = new RequestBody();
		requestBuilder.writeString(UserSession.getSessionId());
		new RequestSender().sendWithStepAndRequest(activity, 2, false,
				requestBuilder, OpCodes.REQ_LOGOUT, OpCodes.RSP_LOGOUT,
				new LogoutResponseCallback(this));
	}

	/**
	 * Field initializers run before the constructor body, so this handler exists before the
	 * request is sent. As a plain Handler it binds to the constructing thread's Looper, which must
	 * exist.
	 */
	private Handler handler = new LogoutHandler(this);
	Activity activity;
	LogoutCallback callback;

	final void postMessage(final int what, final Object object) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = object;
		handler.sendMessage(msg);

	}

	public interface LogoutCallback {
		void success();
	}

}
