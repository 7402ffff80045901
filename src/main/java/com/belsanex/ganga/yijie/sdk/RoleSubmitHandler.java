/*
 * Turns role-submission codes into listener calls, and skips each call when no listener was given.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Message;

class RoleSubmitHandler extends Handler {
	final RoleSubmitHelper helper;

	RoleSubmitHandler(RoleSubmitHelper helper) {
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			if (helper.listener != null) {
				helper.listener.submitSuccess();
			}
			break;
		case 2:
			// A null or empty message falls back to a fixed failure text before it reaches
			// submitFail.
			String messageStr = (String) message.obj;
			
			if(messageStr==null||messageStr.isEmpty()){
				messageStr = "提交角色信息失败";
			}

			if (helper.listener != null) {
				helper.listener.submitFail(messageStr);
			}
			break;
		case 3:
			// A network failure always passes the same fixed text and ignores the message object.
			if (helper.listener != null) {
				helper.listener.submitFail("网络错误");
			}
			break;
		}
	}
}
