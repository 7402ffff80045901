/*
 * Turns a customer-service info response into a JSON string with phone, email and qq, and passes
 * it to the listener with code 0. Failures report code 10 for a network error or code 16 with the
 * message, the same failure code used for bind info.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

import org.json.JSONException;
import org.json.JSONObject;

class ServiceInfoCallback implements ResponseListener {

	final YJInfoListener listener;
	final ServiceInfoManager manager;

	ServiceInfoCallback(ServiceInfoManager manager, YJInfoListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void response(boolean requestResult, ResponseData response,
			String notes) {
		String message = "获取客服信息失败";
		if (requestResult) {
			final int resultCode = response.getUnsignedShort();
			message = response.getText();
			if (resultCode == 0) {
				// The three contact texts are read in the order phone, email, qq, and swapping the
				// reads would mislabel the values.
				final String strPhone = response.getText();
				final String strEmail = response.getText();
				final String strQq = response.getText();

				JSONObject object = new JSONObject();
				try {
					object.put("phone", strPhone);
					object.put("email", strEmail);
					object.put("qq", strQq);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Logger.log("getGameServiceInfo: #requestResult="
						+ resultCode + " #msg=" + message + " #phone="
						+ strPhone + " #qq=" + strQq + " #email=" + strEmail);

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
