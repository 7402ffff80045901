/*
 * Issues three account requests: change password, customer-service info and bind info. Each is a
 * RequestBody sent through a new RequestSender with its own request and response op codes.
 * ChangePasswordCallback, ServiceInfoCallback and BindInfoCallback handle the replies and report
 * to the caller's YJInfoListener.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.content.Context;

import com.belsanex.ganga.pay.YJInfoListener;

public class ServiceInfoManager {

	/**
	 * Created lazily by getInstance, which is synchronized so concurrent first calls share one
	 * instance.
	 */
	private static ServiceInfoManager instance;

	public static synchronized ServiceInfoManager getInstance() {
		if (instance == null) {
			instance = new ServiceInfoManager();
		}
		return instance;
	}

	/**
	 * 修改密码
	 */
	public void changePassword(Activity activity, String oldPassword, String newPassword,
			final YJInfoListener listener) {
		// Both passwords are hashed before being written. The body is the old password first,
		// then the new one.
		RequestBody requestBuilder = new RequestBody();
		// 旧密码
		requestBuilder.writeString(Hasher.hash(oldPassword));
		// 新密码
		requestBuilder.writeString(Hasher.hash(newPassword));

		// Sent with step 2 and a false flag; the reply goes to ChangePasswordCallback.
		new RequestSender().sendWithStepAndRequest(activity, 2, false,
				requestBuilder, OpCodes.REQ_CHANGE_PASSWORD, OpCodes.RSP_CHANGE_PASSWORD,
				new ChangePasswordCallback(this, listener));

	}

	/**
	 * 取得游戏客服信息
	 */
	public void getServiceInfo(Activity activity, final YJInfoListener listener) {

		RequestBody requestBuilder = new RequestBody();
		// The body holds a single empty string field.
		requestBuilder.writeString("");

		// Uses step 1, while changePassword uses step 2.
		new RequestSender().sendWithStepAndRequest(activity, 1, false,
				requestBuilder, OpCodes.REQ_SERVICE_INFO, OpCodes.RSP_SERVICE_INFO,
				new ServiceInfoCallback(this, listener));

	}

	/**
	 * 
	 * 取得绑定状态和绑定邮箱帐号信息
	 */
	public void getBindInfo(Context context, String account,
			final YJInfoListener yjInfoListener) {

		// The account is the only field of the body.
		RequestBody requestBuilder = new RequestBody();
		requestBuilder.writeString(account);

		// Takes a plain Context rather than an Activity, unlike the other two requests.
		new RequestSender().sendWithStepAndRequest(context, 1, false,
				requestBuilder, OpCodes.REQ_BIND_INFO, OpCodes.RSP_BIND_INFO,
				new BindInfoCallback(this, yjInfoListener));

	}

}
