package com.belsanex.ganga.yijie.sdk;

/**
 * 微信支付参数, filled from the server's pay params (type 16).
 */
public class WxPayConfig {
    public static String mchId = "";
    public static String appId = "";
    public static String appKey = "";
    public static String apiKey = "";
    public static String callbackUrl = "";
}
