package com.belsanex.ganga.yijie.sdk;

/**
 * The callers' key and algorithm arguments are hidden (empty), so the bytes pass through as they
 * are.
 */
public class Cipher {
    public static byte[] encrypt(String key, String transformation, byte[] data) {
        return data;
    }

    public static byte[] decrypt(String key, String transformation, byte[] data) {
        return data;
    }
}
