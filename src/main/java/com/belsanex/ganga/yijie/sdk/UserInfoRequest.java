/*
 * Builds a USER_INFO request whose body, written in the constructor, is a small int 2, the app
 * key, app id, user id and session id; writeBody adds nothing.
 */
package com.belsanex.ganga.yijie.sdk;

public class UserInfoRequest extends BaseRequest {

	private final static int commandId = OpCodes.USER_INFO;

	public UserInfoRequest() {
		super(commandId);
		PacketWriter builder = this.getBuilder();
		builder.writeSmallInt(2);
		builder.writeLong(AppContextHolder.getAppKey());
		builder.writeLong(AppContextHolder.getAppId());
		builder.writeLong(UserSession.getUserId());
		builder.writeString(UserSession.getSessionId());
	}

	@Override
	public void writeBody() {
	}

}
