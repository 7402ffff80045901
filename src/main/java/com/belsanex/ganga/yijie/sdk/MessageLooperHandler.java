/*
 * Runs a Runnable sent as msg.obj with what 0, logging a null payload, and catching and logging
 * any Throwable so a failing task does not escape handleMessage.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Message;

class MessageLooperHandler extends Handler {

	final LooperThread looper;

	MessageLooperHandler(LooperThread obj) {
		super();
		looper = obj;
	}

	@Override
	public void handleMessage(Message msg) {
		int i = msg.what;
		// Messages with any other what value are ignored.
		if (i == 0) {
			try {
				if (msg.obj != null) {
					Runnable stub = (Runnable) msg.obj;
					if (stub != null) {
						stub.run();
					}
				} else {
					Logger.log("SFLooper msg.obj == null");
				}
			} catch (Throwable e) {
				Logger.log(e);
			}
	    }
	}

}
