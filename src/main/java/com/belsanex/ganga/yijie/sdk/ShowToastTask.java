/*
 * Carries a message and an activity so that ToastHelper.show can post showInternal to the main
 * thread.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;

final class ShowToastTask implements Runnable {
	final String message;
	final Activity activity;

	ShowToastTask(String message, Activity activity) {
		this.message = message;
		this.activity = activity;
	}

	@Override
	public void run() {
		ToastHelper.showInternal(message, activity);
	}
}
