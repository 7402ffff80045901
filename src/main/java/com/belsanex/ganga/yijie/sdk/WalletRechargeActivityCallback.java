/*
 * Reacts to a YJInfoListener result: code 0 opens YijieRechargeActivity from the given activity.
 * Any other code fails the payment through PayManager's payListener, with code 4 and the message.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.content.Intent;

import com.belsanex.ganga.pay.YJInfoListener;
import com.belsanex.ganga.pay.activity.YijieRechargeActivity;

class WalletRechargeActivityCallback implements YJInfoListener {
	final PayManager paymanager;
	final Activity activity;

	WalletRechargeActivityCallback(PayManager paymanager, Activity activity) {
		super();
		this.paymanager = paymanager;
		this.activity = activity;
	}

	@Override
	public void onCallBack(int code, String msg) {
		if (code == 0) {
			Intent intent = new Intent(activity, YijieRechargeActivity.class);
			activity.startActivity(intent);
		} else {
			paymanager.payListener.payFail(4, msg);
		}
	}
}
