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
		builder.writeString(SessionStore.getProductName());
		builder.writeFixedInt((int) (SessionStore.getProductPrice()));
		builder.writeLong(UserSession.getUserId());
		builder.writeString(UserSession.getExtend());
		builder.writeString(SessionStore.getOrderId());
		builder.writeString(SessionStore.getCallbackUrl());
		builder.writeSmallInt(SessionStore.getOrderType());
	}

	@Override
	public void writeBody() {
	}

}
