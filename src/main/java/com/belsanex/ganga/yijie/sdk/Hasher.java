/*
 * Turns any text into a 32-character hex digest string.
 */
package com.belsanex.ganga.yijie.sdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 of the UTF-8 text as lower-case hex (null as ""). */
public class Hasher {
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF keeps negative bytes positive, so -1 prints as ff, and %02x
                // pads, so 10 prints as 0a.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this exception wraps a checked case that
            // is not expected to occur.
            throw new IllegalStateException(e);
        }
    }
}
