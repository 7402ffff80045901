/*
 * Handles the reply to marking a gift as taken. On result code 0 the listener gets code 0 with the
 * text that follows the message. Otherwise it gets code 10 for a network error or code 9 with the
 * message.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

//监听类
//设置礼包为领取状态回调
class GiftStateUpdateCallback implements ResponseListener {
	final YJInfoListener listener;
	final GiftManager manager;

	GiftStateUpdateCallback(GiftManager manager, YJInfoListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void response(boolean requestResult, ResponseData result,
			String notes) {
		Logger.log("updateGiftState #result=" + requestResult + " #notes="
				+ notes);

		String message = "更新礼包领取状态失败";
		if (requestResult) {
			final int resultCode = result.getUnsignedShort();
			message = result.getText();
			// Read before the result code is checked, so it is consumed even when the update
			// failed; only the success path passes it on.
			final String code = result.getText();
			Logger.log("updateGiftState #state=" + resultCode + " #msg="
					+ message);
			if (resultCode == 0) {

				listener.onCallBack(0, code);
				return;
			}
		}
		if (notes != null && notes.equals("networkerror")) {
			listener.onCallBack(10, "网络错误");
		} else {
			listener.onCallBack(9, message);
		}
	}

}
