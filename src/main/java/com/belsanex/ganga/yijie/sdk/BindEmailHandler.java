/*
 * Turns the integer codes posted for the bind-email dialog into UI feedback. Code 1 closes the
 * dialog and shows a success toast. Code 2 shows the given message or a fixed fallback. Codes 3 to
 * 7 show fixed validation or network texts.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Message;

class BindEmailHandler extends Handler {

	final BindEmailDialog dialog;

	BindEmailHandler(BindEmailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			dialog.dismiss();
			ToastUtil.show(dialog.context,
					ResourceUtil.getString(dialog.context, "sf_bind_success"));
			break;
		case 2:
			String message = (String) msg.obj;
			// Failure paths may pass an empty string, so the built-in text stands in when the
			// message is null or empty.
			if (message == null || message.isEmpty()) {
				message = "绑定邮箱失败";
			}
			ToastUtil.show(dialog.context, message);
			break;
		case 3:
			ToastUtil.show(dialog.context, ResourceUtil.getString(
					dialog.context, "sf_invalid_email"));
			break;
		case 4:
			ToastUtil.show(dialog.context, "密码只能由6至16位字母和数字组成");
			break;
		case 5:
			ToastUtil.show(dialog.context, ResourceUtil.getString(
					dialog.context, "sf_verify_code_error"));
			break;
		case 6:
			ToastUtil.show(dialog.context, ResourceUtil.getString(
					dialog.context, "sf_code_timeout"));
			break;
		case 7:
			ToastUtil.show(dialog.context, ResourceUtil.getString(dialog.context, "sf_network_error"));
			// A code with no case here does nothing.
			break;	
		}
	}

}
