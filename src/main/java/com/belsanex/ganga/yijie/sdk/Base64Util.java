/*
 * Converts between bytes and Base64 text using ALPHABET. encode writes four characters per three
 * input bytes, pads a short tail with '=' and adds a newline after every 76 characters.
 * decodeBytes reverses that, skipping newline, carriage return, space and tab, and returns null
 * for any other byte it cannot map.
 */
package com.belsanex.ganga.yijie.sdk;

import java.io.UnsupportedEncodingException;

public final class Base64Util {
    private static final byte[] ALPHABET;

    static {
        ALPHABET = new byte[] { 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47 };
    }

    public static byte[] decode(final byte[] data) {
        return decodeBytes(data, data.length);
    }

    /**
     * Only the first length bytes of data are read. capacity bounds the output size: 8 input bytes
     * give 6, and fewer than 4 bytes give 0, which is returned as an empty array.
     */
    public static byte[] decodeBytes(final byte[] data, int length) {
        final int capacity = length / 4 * 3;
        if (capacity == 0) {
            return new byte[0];
        }
        final byte[] decoded = new byte[capacity];

        // Skip trailing whitespace and count the '=' padding
        int padding = 0;
        // Walks back from the end of the input. Whitespace and '=' are dropped from length, and
        // each '=' is counted. The first other byte stops the loop, so the main loop never sees
        // the padding.
        while (true) {
            final byte last = data[length - 1];
            if (last != 10 && last != 13 && last != 32 && last != 9) {
                if (last != 61) {
                    break;
                }
                ++padding;
            }
            --length;
        }

        int accumulator = 0;
        int outIndex = 0;
        int charCount = 0;
        for (int j = 0; j < length; ++j) {
            int c = data[j];
            if (c != 10 && c != 13 && c != 32 && c != 9) {
                if (c >= 65 && c <= 90) {
                    c -= 65;
                }
                else if (c >= 97 && c <= 122) {
                    // 'a' is 97, so 97 - 71 = 26; likewise '0' (48) + 4 = 52 in the next branch.
                    c -= 71;
                }
                else if (c >= 48 && c <= 57) {
                    c += 4;
                }
                else if (c == 43) {
                    c = 62;
                }
                else {
                    if (c != 47) {
                        return null;
                    }
                    c = 63;
                }
                accumulator = accumulator << 6 | (byte)c;
                if (charCount % 4 == 3) {
                    decoded[outIndex++] = (byte)((16711680 & accumulator) >> 16);
                    decoded[outIndex++] = (byte)((65280 & accumulator) >> 8);
                    decoded[outIndex++] = (byte)(accumulator & 0xFF);
                }
                charCount++;
            }
        }
        // These are the characters left after the last full group. With one '=', three remain (18
        // bits), and a 6-bit shift fills 24 bits for two bytes; with two '=', two remain and a
        // 12-bit shift yields one byte.
        if (padding > 0) {
            final int shifted = accumulator << padding * 6;
            decoded[outIndex++] = (byte)((16711680 & shifted) >> 16);
            if (padding == 1) {
                decoded[outIndex++] = (byte)((65280 & shifted) >> 8);
            }
        }
        final byte[] result = new byte[outIndex];
        System.arraycopy(decoded, 0, result, 0, outIndex);
        return result;
    }

    public static String encode(final byte[] data, final String charsetName) throws UnsupportedEncodingException {
        // The buffer allows four characters per three bytes, one newline per 76 characters and 3
        // spare. For 10 bytes that is 13 + 0 + 3 = 16, which fits three groups plus one padded
        // group.
        final int estimated = data.length * 4 / 3;
        final byte[] encoded = new byte[estimated + (estimated / 76 + 3)];
        // This is the largest multiple of three not above the length, e.g. 9 for 10 bytes; the
        // switch below handles the remaining tail.
        final int fullLength = data.length - data.length % 3;
        int lineBreaks = 0;
        int outIndex = 0;
        int inIndex = 0;
        while (inIndex < fullLength) {
            encoded[outIndex++] = Base64Util.ALPHABET[(data[inIndex] & 0xFF) >> 2];
            encoded[outIndex++] = Base64Util.ALPHABET[(data[inIndex] & 0x3) << 4 | (data[inIndex + 1] & 0xFF) >> 4];
            encoded[outIndex++] = Base64Util.ALPHABET[(data[inIndex + 1] & 0xF) << 2 | (data[inIndex + 2] & 0xFF) >> 6];
            encoded[outIndex++] = Base64Util.ALPHABET[data[inIndex + 2] & 0x3F];
            inIndex += 3;
            // Break lines every 76 output characters
            if ((outIndex - lineBreaks) % 76 == 0 && outIndex != 0) {
                encoded[outIndex++] = 10;
                lineBreaks++;
            }
        }
        switch (data.length % 3) {
            case 1: {
                encoded[outIndex++] = Base64Util.ALPHABET[(data[fullLength] & 0xFF) >> 2];
                encoded[outIndex++] = Base64Util.ALPHABET[(data[fullLength] & 0x3) << 4];
                encoded[outIndex] = 61;
                encoded[outIndex + 1] = 61;
                outIndex += 2;
                break;
            }
            case 2: {
                encoded[outIndex++] = Base64Util.ALPHABET[(data[fullLength] & 0xFF) >> 2];
                encoded[outIndex++] = Base64Util.ALPHABET[(data[fullLength] & 0x3) << 4 | (data[fullLength + 1] & 0xFF) >> 4];
                encoded[outIndex++] = Base64Util.ALPHABET[(data[fullLength + 1] & 0xF) << 2];
                encoded[outIndex] = 61;
                outIndex += 1;
                break;
            }
        }
        String result;
        // A null charsetName uses the platform default charset.
        if (charsetName != null) {
            result = new String(encoded, 0, outIndex, charsetName);
        }
        else {
            result = new String(encoded, 0, outIndex);
        }
        return result;
    }
}
