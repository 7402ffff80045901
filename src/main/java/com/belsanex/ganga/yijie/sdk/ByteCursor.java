/*
 * Reads big-endian integers, length-prefixed UTF-8 strings and raw byte runs from a bounded slice
 * of an array, moving pos forward as it goes. Callers read fields in order and check hasError once
 * afterwards, instead of catching exceptions.
 */
package com.belsanex.ganga.yijie.sdk;

import java.nio.charset.StandardCharsets;

/**
 * Big-endian cursor over a byte range. A read past the end sets the error flag and gives 0, ""
 * or an empty array instead of throwing.
 */
public class ByteCursor {
    private final byte[] data;
    private int pos;
    private final int end;
    private boolean error;

    public ByteCursor(byte[] data) {
        this(data, 0, data.length);
    }

    /** Reads only the first length bytes (the plaintext length sent before an encoded block). */
    public ByteCursor(byte[] data, int length) {
        this(data, 0, length);
    }

    public ByteCursor(byte[] data, int off, int len) {
        this.data = data;
        // A bad range, such as off 4 with len 10 on an 8-byte array, sets the error flag and
        // leaves the cursor empty instead of throwing.
        if (off < 0 || len < 0 || off + len > data.length) {
            error = true;
            off = 0;
            len = 0;
        }
        this.pos = off;
        this.end = off + len;
    }

    private boolean take(int n) {
        if (n < 0 || n > end - pos) {
            error = true;
            // Moving to end makes every later read of one or more bytes fail too, so a short
            // packet cannot mix real fields with zeros after the break.
            pos = end;
            return false;
        }
        return true;
    }

    private long get(int bytes) {
        if (!take(bytes)) {
            return 0;
        }
        long v = 0;
        for (int i = 0; i < bytes; i++) {
            // Most significant byte first: bytes 01 02 give 0x0102, which is 258.
            v = (v << 8) | (data[pos++] & 0xFF);
        }
        return v;
    }

    public long readMagic() { return get(4); }

    public int readCount() { return (int) get(1); }

    /**
     * The short cast sign-extends: bytes FF FE give -2 here, while readUnsignedShort gives 65534.
     */
    public int readShort() { return (short) get(2); }

    public int readUnsignedShort() { return (int) get(2); }

    public int readInt() { return (int) get(4); }

    public long readUnsignedInt() { return get(4); }

    public long readLong() { return get(8); }

    public String readString() {
        // A two-byte unsigned length, then that many bytes. A length past the end gives an empty
        // string and sets the error flag.
        int n = readUnsignedShort();
        return new String(readBytes(n), StandardCharsets.UTF_8);
    }

    public byte[] readBytes(int n) {
        if (!take(n)) {
            return new byte[0];
        }
        byte[] b = new byte[n];
        System.arraycopy(data, pos, b, 0, n);
        pos += n;
        return b;
    }

    public void readInto(byte[] out, int n) {
        byte[] b = readBytes(n);
        System.arraycopy(b, 0, out, 0, b.length);
    }

    /** The remaining bytes. */
    public byte[] readByteArray() { return readBytes(remaining()); }

    public void skip(int n) {
        if (take(n)) {
            pos += n;
        }
    }

    public int remaining() { return end - pos; }

    public boolean hasError() { return error; }

    public boolean isEnd() { return pos >= end; }

    /** Absolute index into the array. */
    public int getPosition() { return pos; }
}
