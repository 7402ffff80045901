package com.belsanex.ganga.yijie.sdk;

/**
 * 银联参数, filled from the server's pay params (type 32).
 */
public class UnionPayConfig {
    public static String merId = "";
    public static String subType = "";
    public static String callbackUrl = "";
}
