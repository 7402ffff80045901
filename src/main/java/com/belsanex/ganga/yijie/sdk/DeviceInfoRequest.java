/*
 * Builds an ORDER_INFO request. Its whole body is written in the constructor from the current
 * time, the stored order fields and the user session, so writeBody has nothing to add.
 */
package com.belsanex.ganga.yijie.sdk;

/**
 * 上报设备信息
 *
 *
 */
public class DeviceInfoRequest extends BaseRequest {

	private final static int commandId = OpCodes.ORDER_INFO;

	public DeviceInfoRequest() {
		super(commandId);
		PacketWriter builder = this.getBuilder();

		builder.writeLong(System.currentTimeMillis());
		builder.writeString(PayOrderStore.getProductName());
		builder.writeFixedInt((int) (PayOrderStore.getProductPrice()));
		builder.writeLong(UserSession.getUserId());
		builder.writeString(UserSession.getExtend());
		builder.writeString(PayOrderStore.getOrderId());
		builder.writeString(PayOrderStore.getCallbackUrl());
		builder.writeSmallInt(PayOrderStore.getOrderType());
	}

	@Override
	public void writeBody() {
	}

}
