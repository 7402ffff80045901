/*
 * Sends a role report as soon as it is constructed and delivers the outcome to a
 * YJSubmitRoleListener through its handler. The fields are written in a fixed order: the role type
 * as an int, then the role id, name, level, server id and server name as strings.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belsanex.ganga.usercenter.YJRoleInfo;
import com.belsanex.ganga.usercenter.YJSubmitRoleListener;

public class RoleSubmitHelper {
	public RoleSubmitHelper(Context context, YJRoleInfo roleInfo,
			YJSubmitRoleListener listener) {
		this.listener = listener;
		RequestBody requestBuilder = new RequestBody();
		requestBuilder.writeInt(roleInfo.getRoleType());
		// The role id and server id go through String.valueOf, so the request carries their text
		// form.
		requestBuilder.writeString(String.valueOf(roleInfo.getRoleId()));
		requestBuilder.writeString(roleInfo.getRoleName());
		requestBuilder.writeString(roleInfo.getRoleLevel());
		requestBuilder.writeString(String.valueOf(roleInfo.getServerId()));
		requestBuilder.writeString(roleInfo.getServerName());
		new RequestSender().sendWithStepAndRequest(context, 2, false,
				requestBuilder, OpCodes.REQ_ROLE, OpCodes.RSP_ROLE,
				new RoleSubmitCallback(this));
	}

	/**
	 * The initializer to null runs before the constructor body, so the constructor's assignment is
	 * the value that stays.
	 */
	YJSubmitRoleListener listener = null;
	/**
	 * A plain Handler bound to the constructing thread's Looper, so the helper must be built on a
	 * thread that has one.
	 */
	private Handler handler = new RoleSubmitHandler(this);

	final void postMessage(final int what, final String messageStr) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = messageStr;
		handler.sendMessage(msg);

	}
}
