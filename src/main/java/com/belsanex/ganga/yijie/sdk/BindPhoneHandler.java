/*
 * Handles the codes posted by BindPhoneDialog.postResult. Code 1 dismisses the dialog and shows a
 * success toast. Code 2 shows the server message or a fixed fallback. Codes 3 to 6 show validation
 * texts, and 8 shows a network error.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Message;

class BindPhoneHandler extends Handler {

	final BindPhoneDialog dialog;

	BindPhoneHandler(BindPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				dialog.dismiss();
				ToastUtil.show(dialog.ownerContext,
						ResourceUtil.getString(dialog.ownerContext, "sf_bind_success"));
				break;
			case 2:
				String message = (String) msg.obj;
				// Failure callbacks may pass an empty string, so the fallback covers both null and
				// empty.
				if (message == null || message.isEmpty()) {
					message = "绑定手机失败";
				}
				ToastUtil.show(dialog.ownerContext, message);
				break;
			case 3:
				ToastUtil.show(dialog.ownerContext, ResourceUtil.getString(
						dialog.ownerContext, "sf_phone_error"));
				break;
			case 4:
				ToastUtil.show(dialog.ownerContext, "密码只能由6至16位字母和数字组成");
				break;
			case 5:
				ToastUtil.show(dialog.ownerContext, ResourceUtil.getString(
						dialog.ownerContext, "sf_verify_code_error"));
				break;
			case 6:
				ToastUtil.show(dialog.ownerContext, ResourceUtil.getString(
						dialog.ownerContext, "sf_code_timeout"));
				break;
			case 8:
				ToastUtil.show(dialog.ownerContext, ResourceUtil.getString(dialog.ownerContext, "sf_network_error"));
		    	break;	
			// Any other code, including 7, is ignored.
			default:
				break;
		}
	}

}
