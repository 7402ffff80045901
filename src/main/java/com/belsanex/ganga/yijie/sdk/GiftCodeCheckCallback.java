/*
 * Reports a gift-code check. The listener gets code 0 with the server message when the result code
 * is 0, code 10 when notes equals networkerror, and code 8 with the message otherwise.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

//监听类
//校验礼包码是否存在回调
class GiftCodeCheckCallback implements ResponseListener {
	final YJInfoListener listener;
	final GiftManager manager;

	GiftCodeCheckCallback(GiftManager manager, YJInfoListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void response(boolean requestResult, ResponseData result,
			String desc) {
		Logger.log("checkGiftCode #result=" + requestResult + " #notes=" + desc);
		// Sent with code 8 only when the request failed and notes is not networkerror.
		String message = "checkGiftCode fail";
		if (requestResult) {
			final int resultCode = result.getUnsignedShort();
			message = result.getText();
			Logger.log("checkGiftCode #state=" + resultCode + " #msg="
					+ message);
			if (resultCode == 0) {

				listener.onCallBack(0, message);
				return;
			}
		}
		if (desc != null && desc.equals("networkerror")) {
			listener.onCallBack(10, "网络错误");
		} else {
			listener.onCallBack(8, message);
		}

	}
}
