/*
 * Builds the device-registration body as a count followed by tagged fields. writeBody reserves a
 * four-byte placeholder, appends each field through add methods that also raise fieldCount, and
 * then writes the final count into the placeholder. Numeric fields are a tag, a two-byte length
 * and the value; string fields leave their encoding to writeString.
 */
package com.belsanex.ganga.yijie.sdk;

import android.telephony.TelephonyManager;

public class DeviceRegisterRequest extends BaseRequest {

	private final static int commandId = OpCodes.DEVICE_REGISTER;

	private int fieldCount = 0;

	public DeviceRegisterRequest() {
		super(commandId);
		fieldCount = 0;
	}

	@Override
	public void writeBody() {
		PacketWriter builder = this.getBuilder();
		int lengthIndex = builder.getPosition();
		builder.writeInt(0); // 计数占位

		this.addLongField(1, AppContextHolder.getAppKey());
		this.addLongField(2, AppContextHolder.getAppId());
		this.addStringField(3, DeviceInfo.getSerial());
		this.addStringField(4, DeviceInfo.getDeviceId());
		this.addStringField(5, DeviceInfo.getMacAddress());
		this.addStringField(6, DeviceInfo.getModel());
		this.addRawIntField(7, DeviceInfo.getScreenWidth());
		this.addRawIntField(8, DeviceInfo.getScreenHeight());
		this.addLongField(9, DeviceInfo.getAvailMemory());
		this.addStringField(10, DeviceInfo.getManufacturer());
		this.addStringField(11, String.valueOf(DeviceInfo.getSdkVersion()));
        this.addStringField(12, AppContextHolder.getDeviceToken());

        for (int slot = 0; slot < 2; ++slot) {
            // Slot 1's tags are ORed with 4096, so its IMSI goes out under 4096|13 = 4109 while
            // slot 0 keeps 13. A slot that is not ready adds no fields and no count.
            int offset = slot > 0 ? 4096 : 0;

            if (SimInfoUtil.getSimState(slot) == TelephonyManager.SIM_STATE_READY) {
                String subScriberId = SubscriberIdHelper.getSubscriberId(SimInfoUtil.getAppContext(), slot);
                this.addStringField(offset | 13, SimInfoUtil.getImsi(slot));
                this.addStringField(offset | 14, SimInfoUtil.getMccMnc(slot));
                this.addStringField(offset | 15, subScriberId);
            }
        }

        this.addIntField(16, 2);
        this.addLongField(8192, UserSession.getUserId());

        // Done last because the count is only known once the optional SIM fields are written.
        // There are 14 fixed fields plus 3 per ready SIM, so one ready SIM gives 17 and two give
        // 20.
        builder.setIntAt(fieldCount, lengthIndex);
	}

	public void addStringField(int tag, String value) {
		fieldCount++;
		PacketWriter writer = this.getBuilder();
		writer.writeTag(tag);
		if (value == null) {
			value = "";
		}
		writer.writeString(value);
	}

	public void addIntField(int tag, int value) {
		fieldCount++;
		PacketWriter writer = this.getBuilder();
		writer.writeTag(tag);
		writer.writeUnsignedShort(1);
		writer.writeSmallInt(value);
	}

	public void addRawIntField(int tag, int value){
        fieldCount++;
        PacketWriter writer = this.getBuilder();
        writer.writeTag(tag);
        writer.writeUnsignedShort(2);
        writer.writeUnsignedShort(value);
    }

	public void addLongField(int tag, long value) {
		fieldCount++;
		PacketWriter writer = this.getBuilder();
		writer.writeTag(tag);
		writer.writeUnsignedShort(8);
		writer.writeLong(value);
	}

}
