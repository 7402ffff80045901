/*
 * Builds and sends verification-code requests: getVerifyCode asks for a code and checkVerifyCode
 * checks one, each with the caller's type, account and listener.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.Context;

import com.belsanex.ganga.pay.YJInfoListener;

public class VerifyCodeManager {

	/**
	 * Created lazily on the first getInstance call.
	 */
	private static VerifyCodeManager instance;

	public static VerifyCodeManager getInstance() {
		if (instance == null) {
			instance = new VerifyCodeManager();
		}
		return instance;
	}

	/**
	 * 取得验证码
	 */
	public void getVerifyCode(Context context, int state, String account,
			final YJInfoListener yjInfoListener) {

		// The body is the type as an int followed by the account string.
		RequestBody requestBuilder = new RequestBody();
		// 获取验证码类型
		requestBuilder.writeInt(state);
		// 帐号
		requestBuilder.writeString(account);

		// Sent with send rather than sendWithStep, so no step number is given.
		new RequestSender().send(context, false, requestBuilder,
				OpCodes.REQ_SEND_CODE, OpCodes.RSP_SEND_CODE,
				new VerifyCodeCallback(this, yjInfoListener));

	}

	/**
	 * 检测验证码
	 */
	public void checkVerifyCode(Context context, int state, String account,
			String authcode, String data, final YJInfoListener yjInfoListener) {

		// The code and extra data are packed into a ReportRequest instead of a RequestBody and
		// sent with step 2 and a true flag; VerifyCodeCheckCallback reads the reply.
		ReportRequest request = new ReportRequest(state, account, authcode,
				data);

		new RequestSender().sendWithStep(context, 2, true, request,
				OpCodes.REQ_CHECK_CODE, OpCodes.RSP_CHECK_CODE, new VerifyCodeCheckCallback(
						this, yjInfoListener));

	}
}
