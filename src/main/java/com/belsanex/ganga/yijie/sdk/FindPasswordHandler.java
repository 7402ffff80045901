/*
 * Applies the codes posted by FindPasswordDialog. Code 1 closes it and opens LoginDialog. Code 2
 * shows the server message or a fixed fallback. Codes 3 to 6 show password, code, timeout and
 * network texts.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Message;

class FindPasswordHandler extends Handler {

	final FindPasswordDialog dialog;

	FindPasswordHandler(FindPasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		// The waiting indicator is hidden for every message, including codes that have no case
		// below.
		AppContextHolder.hideWaiting();
		switch (msg.what) {
			case 1:
				dialog.dismiss();
				new LoginDialog(dialog.activity, dialog.fromBindFlow, "").show();
				break;
			case 2:
				String message = (String) msg.obj;
				if (message == null || message.isEmpty()) {
					message = "邮箱设置密码失败";
				}
				ToastUtil.show(dialog.activity, message);
				break;
			case 3:
				ToastUtil.show(dialog.activity, "密码只能由6至16位字母和数字组成");
				break;
			case 4:
				ToastUtil.show(dialog.activity, ResourceUtil.getString(
						dialog.activity, "sf_verify_code_error"));
				break;
			case 5:
				ToastUtil.show(dialog.activity, ResourceUtil.getString(
						dialog.activity, "sf_code_timeout"));
				break;
			case 6:
				ToastUtil.show(dialog.activity, ResourceUtil.getString(
						dialog.activity, "sf_network_error"));
				break;
		}
	}

}
