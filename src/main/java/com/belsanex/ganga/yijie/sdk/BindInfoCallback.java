/*
 * Turns a bind-info response into a JSON string with the keys state, email and phone, and passes
 * it to the listener with code 0. Any other outcome reports code 10 with a network error text when
 * notes equals networkerror, and otherwise code 16 with the server message or the default text.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

import org.json.JSONException;
import org.json.JSONObject;

class BindInfoCallback implements ResponseListener {

	final YJInfoListener listener;
	final ServiceInfoManager manager;

	BindInfoCallback(ServiceInfoManager manager, YJInfoListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void response(boolean requestResult, ResponseData response,
			String notes) {
		String message = "获取绑定信息失败";
		if (requestResult) {
			// The result code and the message are read first, in that order, before any payload.
			int resultCode = response.getUnsignedShort();
			message = response.getText();
			if (resultCode == 0) {
				// The bind state is read with getInt, then phone, then email. The JSON keys
				// are put in a different order.
				final int state = response.getInt();
				// 绑定手机
				final String phone = response.getText();
				// 绑定邮箱帐号
				final String email = response.getText();

				Logger.log("getBindInfo: #requestResult=" + resultCode
						+ " #msg=" + message + " #bindState=" + state
						+ " #boundPhone=" + phone + " #boundEmail=" + email);

				// A JSONException is only printed, and whatever keys were put are still sent.
				JSONObject object = new JSONObject();
				try {
					object.put("state", state);
					object.put("email", email);
					object.put("phone", phone);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				listener.onCallBack(0, object.toString());
				return;
			}
		}
		if (notes != null && notes.equals("networkerror")) {
			listener.onCallBack(10, "网络错误");
		} else {
			listener.onCallBack(16, message);
		}
	}
}
