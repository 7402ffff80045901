// Stand-in for the codec of the native library YJSdk, whose algorithm can't be had: a plain
// reversible encoding (each byte XOR 0x5A) that the stand-in platform server shares.
package com.belsanex.cn.ganga.code;

public class YJSDK {
    private static final int KEY = 0x5A;

    public static byte[] YJEncode(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ KEY);
        }
        return out;
    }

    public static byte[] YJDecode(byte[] data) {
        return YJEncode(data);
    }
}
