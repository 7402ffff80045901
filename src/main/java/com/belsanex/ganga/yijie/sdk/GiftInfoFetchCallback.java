/*
 * Reads the header of a gift-info response and hands record parsing to a GiftInfoJsonTask on a new
 * thread. A count of zero reports code 0 with an empty string straight away. Failures report code
 * 10 or code 7.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

//监听类
//取得所有(某一类)礼包信息回调
class GiftInfoFetchCallback implements ResponseListener {
	final YJInfoListener listener;
	final GiftManager manager;

	GiftInfoFetchCallback(GiftManager manager, YJInfoListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void response(boolean requestResult, ResponseData response,
			String desc) {

		Logger.log("getGiftInfo #result=" + requestResult + " #notes=" + desc);
		String message = "获取礼包信息失败";
		if (requestResult) {
			final int resultCode = response.getUnsignedShort();
			message = response.getText();
			if (resultCode == 0) {

				// The record count is read as a long right after the message, and the records
				// follow in the same response.
				final long total = response.getLong(); // 礼包数量
				Logger.log("getGiftInfo response: #resultcode=" + resultCode
						+ " #total=" + total);
				// An empty result is an empty string rather than an empty JSON array, so listeners
				// see two forms.
				if (total == 0) {
					listener.onCallBack(0, "");
					return;
				}
				// The response is handed on with its reads already past the count, so the task
				// continues from the first record.
				new Thread(new GiftInfoJsonTask(this, total, response)).start();
				return;
			}
		}
		if (desc != null && desc.equals("networkerror")) {
			listener.onCallBack(10, "网络错误");
		} else {
			listener.onCallBack(7, message);
		}

	}
}
