package com.belsanex.ganga.yijie.sdk;

/**
 * 上报设备信息
 *
 *
 */
public class DeviceInfoRequest extends BaseRequest {

	private final static int commandId = OpCodes.DEVICE_INFO;

	public DeviceInfoRequest() {
		super(commandId);
		PacketWriter builder = this.getBuilder();

		builder.writeLong(System.currentTimeMillis());
		builder.writeString(SessionStore.getToken());
		builder.writeFixedInt((int) (SessionStore.getLastLoginTime()));
		builder.writeLong(UserSession.getUserId());
		builder.writeString(UserSession.getExtend());
		builder.writeString(SessionStore.getImei());
		builder.writeString(SessionStore.getChannel());
		builder.writeSmallInt(SessionStore.getLoginType());
	}

	@Override
	public void writeBody() {
	}

}
