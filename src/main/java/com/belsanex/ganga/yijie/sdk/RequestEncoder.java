/*
 * Serializes a request into a tagged binary record, encodes it with YJSDK.YJEncode, and returns it
 * as a string through CodecUtil.encode. Each field starts with a short tag; fixed-size values then
 * get a short length and the value, and strings get whatever writeString emits. buildRequest
 * gathers app, device, SIM, user and order data from static holders and counts fields as it writes
 * them. At the end it patches that count into a placeholder reserved after the header int.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.Build;
import android.telephony.TelephonyManager;

import com.belsanex.cn.ganga.code.YJSDK;

import java.util.Random;

public class RequestEncoder {

    public int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * 写入一个有符号的整型到一个buffer中
     */
    public void writeSInt32Field(final PacketWriter buffer, int pos, int v) {
        buffer.writeShort(pos);
        buffer.writeShort(2);
        buffer.writeSmallInt(v);
    }

    /**
     * 写入一个整型到一个buffer中
     */
    public void writeInt32Field(final PacketWriter buffer, int pos, int v) {
        buffer.writeShort(pos);
        buffer.writeShort(2);
        buffer.writeUnsignedShort(v);
    }

    /**
     * 写入一个整型到一个buffer中
     */
    public void writeFixed32Field(final PacketWriter buffer, int pos, int v) {
        buffer.writeShort(pos);
        buffer.writeShort(4);
        buffer.writeFixedInt(v);
    }

    /**
     * 写入一个长整型到一个buffer中
     */
    public void writeInt64Field(final PacketWriter buffer, int pos, long v) {
        buffer.writeShort(pos);
        buffer.writeShort(8);
        buffer.writeLong(v);
    }

    /**
     * 写入一个字符串到一个buffer中
     */
    public void writeStringField(final PacketWriter buffer, int pos, String s) {
        // String fields carry no separate length short here. A null string is written as an empty
        // one, so the field is still present and counted.
        buffer.writeShort(pos);
        if (s == null) {
            buffer.writeString("");
        } else {
            buffer.writeString(s);
        }
    }


    /**
     * 构造请求
     */
    public String buildRequest(int cmd, long time, Random random, int seq, String text) {
        // flag is 0 when bit 0 of the app flags is set and 1 otherwise, and it is sent as field
        // 17.
        final int flag = (AppContextHolder.getFlags() & 1) != 0 ? 0 : 1;
        int writerCount = 0;
        final PacketWriter writer = new PacketWriter();
        writer.writeInt(20180119);
        // Saves where the count goes so it can be overwritten once the total is known, since the
        // total depends on the SIM state.
        int countPos = writer.getPosition();
        writer.writeShort(writerCount); // 计数占位

        this.writeInt64Field(writer, 1, AppContextHolder.getAppKey());
        writerCount++;
        this.writeInt64Field(writer, 2, AppContextHolder.getAppId());
        writerCount++;
        this.writeInt64Field(writer, 3, time);
        writerCount++;
        this.writeStringField(writer, 4, DeviceInfo.getDeviceId());
        writerCount++;
        this.writeStringField(writer, 5, DeviceInfo.getMacAddress());
        writerCount++;
        this.writeStringField(writer, 6, DeviceInfo.getModel());
        writerCount++;
        this.writeInt32Field(writer, 7, DeviceInfo.getScreenWidth());
        writerCount++;
        this.writeInt32Field(writer, 8, DeviceInfo.getScreenHeight());
        writerCount++;
        this.writeInt64Field(writer, 9, DeviceInfo.getAvailMemory());
        writerCount++;
        this.writeStringField(writer, 10, DeviceInfo.getManufacturer());
        writerCount++;
        this.writeStringField(writer, 11, String.valueOf(DeviceInfo.getSdkVersion()));
        writerCount++;
        this.writeStringField(writer, 12, PayOrderStore.getProductName());
        writerCount++;
        this.writeFixed32Field(writer, 13, (int) (PayOrderStore.getProductPrice()));
        writerCount++;
        this.writeInt64Field(writer, 14, UserSession.getUserId());
        writerCount++;
        this.writeStringField(writer, 15, UserSession.getExtend());
        writerCount++;
        this.writeStringField(writer, 16, PayOrderStore.getCallbackInfo());
        writerCount++;
        this.writeSInt32Field(writer, 17, flag);
        writerCount++;
        this.writeFixed32Field(writer, 18, seq);
        writerCount++;
        this.writeFixed32Field(writer, 19, cmd);
        writerCount++;
        this.writeStringField(writer, 20, PayOrderStore.getCallbackUrl());
        writerCount++;

        // Checks two SIM slots. Slot 1 ORs its tags with 4096, so slot 0 uses tags 21-23 and slot
        // 1 uses 4117-4119. A slot that is not in the ready state adds nothing, so the final count
        // is 26, 29 or 32.
        for (int slot = 0; slot < 2; ++slot) {
            int offset = slot > 0 ? 4096 : 0;

            if (SimInfoUtil.getSimState(slot) == TelephonyManager.SIM_STATE_READY) {
                this.writeStringField(writer, offset | 21, SimInfoUtil.getImsi(slot));
                ++writerCount;
                this.writeStringField(writer, offset | 22, SimInfoUtil.getMccMnc(slot));
                ++writerCount;
                this.writeStringField(writer, offset | 23,
                        SubscriberIdHelper.getSubscriberId(SimInfoUtil.getAppContext(), slot));
                ++writerCount;
            }
        }

        this.writeStringField(writer, 24, AppContextHolder.getDeviceToken());
        writerCount++;
        this.writeSInt32Field(writer, 25, PayOrderStore.getOrderType());
        writerCount++;
        // Field 26 is always 0, and field 27 repeats the seq sent as field 18.
        this.writeFixed32Field(writer, 26, 0);
        writerCount++;
        this.writeFixed32Field(writer, 27, seq);
        writerCount++;
        this.writeStringField(writer, 28, text);
        writerCount++;
        this.writeSInt32Field(writer, 29, 2);
        writerCount++;
        // Every field written above must increment writerCount, or the patched count will not
        // match the record.
        writer.setShortAt(writerCount, countPos);

        // The outer packet is the unencoded record's length as an int, followed by the YJEncode
        // output, and the whole packet is then turned into a string.
        final PacketWriter writer2 = new PacketWriter();
        writer2.writeInt(writer.toByteArray().length);
        writer2.writeBytes(YJSDK.YJEncode(writer.toByteArray()));
        return CodecUtil.encode(writer2.toByteArray());
    }

}
