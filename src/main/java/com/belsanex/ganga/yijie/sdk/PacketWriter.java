/*
 * Builds a byte array by appending fixed-width integers, length-prefixed strings and raw bytes,
 * with size as the write position. setIntAt and setShortAt overwrite bytes already written. Many
 * methods are aliases for the same width, and every byte getter returns a copy of only the first
 * size bytes.
 */
package com.belsanex.ganga.yijie.sdk;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Growable big-endian writer. Strings go as a u16 byte length then UTF-8 (null as ""). Also the
 * sink the HTTP response is loaded into.
 */
public class PacketWriter {
    private byte[] data = new byte[64];
    private int size = 0;

    private void ensure(int n) {
        if (size + n > data.length) {
            // The buffer grows to at least double its size. For example, with 64 bytes, 60 used
            // and 10 more needed, it becomes 128.
            data = Arrays.copyOf(data, Math.max(data.length * 2, size + n));
        }
    }

    private void put(long v, int bytes) {
        ensure(bytes);
        // The highest byte is written first, so put(0x1234, 2) appends 0x12 then 0x34, and high
        // bytes beyond the width are dropped: writeByte(300) writes 44.
        for (int i = bytes - 1; i >= 0; i--) {
            data[size++] = (byte) (v >>> (i * 8));
        }
    }

    public void writeByte(int v) { put(v, 1); }

    public void writeSmallInt(int v) { put(v, 1); }

    public void setLoginType(int v) { put(v, 1); }

    public void writeShort(int v) { put(v, 2); }

    public void writeTag(int v) { put(v, 2); }

    public void writeUnsignedShort(int v) { put(v, 2); }

    public void writeInt(int v) { put(v, 4); }

    public void writeFixedInt(int v) { put(v, 4); }

    public void writeMagic(int v) { put(v, 4); }

    public void writeLength(int v) { put(v, 4); }

    public void setUserId(int v) { put(v, 4); }

    public void writeLong(long v) { put(v, 8); }

    public void putTimestamp(long v) { put(v, 8); }

    public void writeString(String s) {
        byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        // The prefix counts UTF-8 bytes, not characters, so "é" is written with length 2.
        writeShort(b.length);
        writeBytes(b);
    }

    public void putString(String s) { writeString(s); }

    public void writeBytes(byte[] b) {
        ensure(b.length);
        System.arraycopy(b, 0, data, size, b.length);
        size += b.length;
    }

    public void append(byte[] b) { writeBytes(b); }

    public int getPosition() { return size; }

    /**
     * Overwrites four bytes at pos in big-endian order and leaves the write position unchanged;
     * only positions below size minus 3 end up in the output.
     */
    public void setIntAt(int v, int pos) {
        for (int i = 0; i < 4; i++) {
            data[pos + i] = (byte) (v >>> ((3 - i) * 8));
        }
    }

    public void setShortAt(int v, int pos) {
        data[pos] = (byte) (v >>> 8);
        data[pos + 1] = (byte) v;
    }

    /** Replaces the content with len bytes of d from off. */
    public void load(byte[] d, int off, int len) {
        // size is cleared before ensure, so the buffer grows to fit len alone rather than the old
        // content plus len.
        size = 0;
        ensure(len);
        System.arraycopy(d, off, data, 0, len);
        size = len;
    }

    public byte[] toByteArray() { return Arrays.copyOf(data, size); }

    public byte[] toBytes() { return toByteArray(); }

    public byte[] build() { return toByteArray(); }

    public byte[] getBytes() { return toByteArray(); }
}
