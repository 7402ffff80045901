/*
 * Wraps Base64Util so callers need not handle UnsupportedEncodingException, which UTF-8, a charset
 * every Java platform must support, does not trigger. decode takes the text's bytes in the
 * platform default charset.
 */
package com.belsanex.ganga.yijie.sdk;

import java.io.UnsupportedEncodingException;

/** Base64 text of bytes, through Base64Util. */
public class CodecUtil {
    public static String encode(byte[] data) {
        try {
            return Base64Util.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] decode(String text) {
        return Base64Util.decode(text.getBytes());
    }
}
