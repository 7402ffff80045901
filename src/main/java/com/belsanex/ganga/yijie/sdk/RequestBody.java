/*
 * Collects a request payload by forwarding each typed write to one PacketWriter, in call order.
 * toBytes returns everything written so far, and RequestSender copies those bytes into a new
 * writer before sending.
 */
package com.belsanex.ganga.yijie.sdk;

public class RequestBody {
    public PacketWriter buffer = new PacketWriter();

    public RequestBody() {
    }

    public void writeByte(int n) {
        this.buffer.writeByte(n);
    }

    public void writeShort(int n) {
        this.buffer.writeShort(n);
    }

    public void writeInt(int n) {
        this.buffer.writeInt(n);
    }

    public void writeLong(long n) {
        this.buffer.writeLong(n);
    }

    public byte[] toBytes() {
        return this.buffer.toByteArray();
    }

    public void writeString(String s) {
        this.buffer.writeString(s);
    }
}
