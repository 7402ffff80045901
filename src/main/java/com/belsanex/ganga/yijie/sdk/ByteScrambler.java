/*
 * Reversibly scrambles byte arrays, and reads and writes whole files. scramble takes a header byte
 * from the Random and derives the padding length and extra key length from its two nibbles. It
 * stores the header, padding and key ahead of the scrambled data, and unscramble rereads the
 * header to find the key and data.
 */
package com.belsanex.ganga.yijie.sdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Scrambled layout: one header byte, random padding, random key, then the scrambled data.
 */
public class ByteScrambler {
    // Placeholder key table; supply the real 16-byte table.
    private static final byte[] KEY_TABLE = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    public static final byte[] EMPTY_BYTES;

    static {
        EMPTY_BYTES = new byte[0];
    }

    /**
     * Each key byte is XORed with a table entry before use, so key bytes change cumulatively as i
     * wraps. Undoing this needs the same sequence replayed from the same starting key.
     */
    private static void scrambleInPlace(final byte[] data, final int offset, final int length, final byte[] key, final int seed) {
        final int keyLength = key.length;
        for (int i = 0; i < length; ++i) {
            key[i % keyLength] ^= ByteScrambler.KEY_TABLE[i & 0xF];
            // + binds tighter than &, so the whole sum is masked to a shift of 0..7. A negative
            // seed still works, since -3 & 7 = 5.
            final int shift = seed + i + ByteScrambler.KEY_TABLE[i & 0xF] + key[i % keyLength] & 0x7;
            // Rotates the byte left by shift, then XORs it with the key byte. A shift of 0 leaves
            // the byte unchanged before the XOR.
            data[offset + i] = (byte)(key[i % keyLength] ^ ((data[offset + i] & 0xFF) >> 8 - shift | data[offset + i] << shift));
        }
    }

    private static byte[] unscrambleCopy(final byte[] data, final int offset, final int length, final byte[] key, final int keyOffset, final int keyLength, final int seed) {
        final byte[] result = new byte[length];
        for (int i = 0; i < length; ++i) {
            key[i % keyLength + keyOffset] ^= ByteScrambler.KEY_TABLE[i & 0xF];
            final int shift = seed + i + ByteScrambler.KEY_TABLE[i & 0xF] + key[i % keyLength + keyOffset] & 0x7;
            // Undoes the scramble step by step: XOR with the key byte first, then rotate right by
            // the same shift.
            final byte mixed = (byte)(data[offset + i] ^ key[i % keyLength + keyOffset]);
            result[i] = (byte)(mixed << 8 - shift | (mixed & 0xFF) >> shift);
        }
        return result;
    }

    public static byte[] scramble(final byte[] data, int keyLength, final Random random) {
        final byte header = (byte)random.nextInt();
        // A header of 0x5B has high nibble 5, so 5 % 3 = 2 padding bytes, and low nibble 11, so 2
        // extra key bytes.
        final int padLength = (header >> 4 & 0xF) % 3;
        keyLength += (header & 0xF) % 3;
        final byte[] result = new byte[data.length + padLength + 1 + keyLength];
        final byte[] key = new byte[keyLength];
        final byte[] padding = new byte[padLength];
        random.nextBytes(padding);
        random.nextBytes(key);
        result[0] = header;
        System.arraycopy(padding, 0, result, 1, padding.length);
        // The key is copied into result before scrambleInPlace alters the key array, so result
        // keeps the starting key that unscramble needs.
        System.arraycopy(key, 0, result, padding.length + 1, key.length);
        final int dataOffset = padding.length + 1 + key.length;
        System.arraycopy(data, 0, result, dataOffset, data.length);
        scrambleInPlace(result, dataOffset, data.length, key, header);
        return result;
    }

    /**
     * keyLength must match the value given to scramble. The key stored inside data is altered in
     * place while the data is recovered into a new array.
     */
    public static byte[] unscramble(final byte[] data, int keyLength) {
        final byte header = data[0];
        final int padLength = (header >> 4 & 0xF) % 3;
        keyLength += (header & 0xF) % 3;
        final int dataOffset = padLength + 1 + keyLength;
        return unscrambleCopy(data, dataOffset, data.length - dataOffset, data, padLength + 1, keyLength, header);
    }

    public static byte[] readFileBytes(final File file) throws IOException {
        final FileInputStream fileInputStream = new FileInputStream(file);
        try {
            return StreamUtil.readFully(fileInputStream, -1, 4096, null);
        } finally {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        }
    }

    public static void writeFile(final byte[] data, final int offset, final int length, final File file) throws IOException {
        final FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            fileOutputStream.write(data, offset, length);
        } finally {
            fileOutputStream.close();
        }
    }

    public static void writeFile(final byte[] data, final File file) throws IOException {
        writeFile(data, 0, data.length, file);
    }
}
