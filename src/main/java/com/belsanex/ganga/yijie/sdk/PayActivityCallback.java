/*
 * Handles the result of the pay channel query that PayManager.payByProduct starts. Code 0 opens
 * YijiePayActivity, and any other code reports payFail with 4 and the message to the listener last
 * stored in the manager.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.content.Intent;

import com.belsanex.ganga.pay.YJInfoListener;
import com.belsanex.ganga.pay.activity.YijiePayActivity;

class PayActivityCallback implements YJInfoListener {
	final PayManager manager;
	final Activity activity;

	PayActivityCallback(PayManager payManager, Activity activity) {
		super();
		this.manager = payManager;
		this.activity = activity;
	}

	@Override
	public void onCallBack(int code, String msg) {
		if (code == 0) {
			Intent intent = new Intent(activity.getApplicationContext(),
					YijiePayActivity.class);
			activity.startActivity(intent);
		} else {
			// payListener is read when the callback runs, so a listener set by a later request is
			// the one that gets the failure.
			manager.payListener.payFail(4, msg);
		}
	}
}
