/*
 * Reads typed values from a response through one ByteCursor over the whole byte array. Each getter
 * advances that cursor, so values must be read in the order the response holds them.
 */
package com.belsanex.ganga.yijie.sdk;

public class ResponseData {
    public ByteCursor header;

    public ResponseData(byte[] bytes) {
        this.header = new ByteCursor(bytes, 0, bytes.length);
    }

    public byte[] getBody() {
        return this.header.readByteArray();
    }

    public long getLong() {
        return this.header.readLong();
    }

    public long getUnsignedInt() {
        return this.header.readUnsignedInt();
    }

    public int getInt() {
        return this.header.readInt();
    }

    public int getUnsignedShort() {
        return this.header.readUnsignedShort();
    }

    public String getText() {
        return this.header.readString();
    }
}
