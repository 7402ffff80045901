package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.content.Context;

import com.belsanex.ganga.pay.YJInfoListener;

/**
 * Process-wide singleton for binding and service-info requests. Each reply goes to the caller's
 * listener through its callback.
 */
public class ServiceInfoManager {

	private static ServiceInfoManager instance;

	public static synchronized ServiceInfoManager getInstance() {
		if (instance == null) {
			instance = new ServiceInfoManager();
		}
		return instance;
	}

	/**
	 * 绑定邮箱
	 */
	public void bindAccount(Activity activity, String account, String password,
			final YJInfoListener listener) {
		// Account and password are both hashed before being written. The body is account first,
		// then password.
		RequestBuilder2 requestBuilder = new RequestBuilder2();
		// 帐号
		requestBuilder.writeString(Hasher.hash(account));
		// 密码
		requestBuilder.writeString(Hasher.hash(password));

		new RequestSender().sendWithStepAndRequest(activity, 2, false,
				requestBuilder, OpCodes.code14, OpCodes.code15,
				new ChangePasswordCallback(this, listener));

	}

	/**
	 * 取得游戏客服信息
	 */
	public void getServiceInfo(Activity activity, final YJInfoListener listener) {

		RequestBuilder2 requestBuilder2 = new RequestBuilder2();
		// This request's body is a single empty string.
		requestBuilder2.writeString("");

		// Uses step 1, while bindAccount uses step 2.
		new RequestSender().sendWithStepAndRequest(activity, 1, false,
				requestBuilder2, OpCodes.code22, OpCodes.code23,
				new ServiceInfoCallback(this, listener));

	}

	/**
	 * 
	 * 取得绑定状态和绑定邮箱帐号信息
	 */
	public void getBindInfo(Context context, String password,
			final YJInfoListener yjInfoListener) {

		RequestBuilder2 requestBuilder2 = new RequestBuilder2();
		// Here the value is written as given, without hashing.
		requestBuilder2.writeString(password);

		new RequestSender().sendWithStepAndRequest(context, 1, false,
				requestBuilder2, OpCodes.code20, OpCodes.code21,
				new BindInfoCallback(this, yjInfoListener));

	}

}
