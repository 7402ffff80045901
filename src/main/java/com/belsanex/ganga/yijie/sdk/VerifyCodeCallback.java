/*
 * Handles the reply to a code request. On result 0 it passes the resend interval as text with code
 * 0. Result 9 gives code 20 with a fixed limit message. Other outcomes give code 10 for a network
 * error or code 13 with the message.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

//监听类
//取得验证码
class VerifyCodeCallback implements ResponseListener {
	final YJInfoListener listener;
	final VerifyCodeManager manager;

	VerifyCodeCallback(VerifyCodeManager manager, YJInfoListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void response(boolean requestResult, ResponseData response,
			String desc) {
		Logger.log("getVerifyCode: result=" + requestResult);
		String message = "获取验证码失败";
		if (requestResult) {
			final int checkResult = response.getUnsignedShort();
			message = response.getText();
			// The interval is read as a third field whatever the result code is; on success an
			// interval of 60 is passed as the string 60.
			final int intervalTime = response.getUnsignedShort();
			Logger.log("getVerifyCode response: #checkResult=" + checkResult
					+ " #msg=" + message + " #intervalTime=" + intervalTime);
			if (checkResult == 0) {
				listener.onCallBack(0, intervalTime + "");
				return;
			}

			if (checkResult == 9) {
				listener.onCallBack(20, "获取次数达到上限");
				return;

			}

		}
		if (desc != null && desc.equals("networkerror")) {
			listener.onCallBack(10, "网络错误");
		} else {
			listener.onCallBack(13, message);
		}
	}
}
