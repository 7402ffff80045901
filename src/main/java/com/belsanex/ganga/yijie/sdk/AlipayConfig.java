package com.belsanex.ganga.yijie.sdk;

/**
 * 支付宝参数, filled from the server's pay params (type 8).
 */
public class AlipayConfig {
    public static String partner = "";
    public static String seller = "";
    public static String rsaPrivate = "";
    public static String rsaPublic = "";
    public static String callbackUrl = "";
}
