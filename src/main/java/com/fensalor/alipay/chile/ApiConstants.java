package com.fensalor.alipay.chile;

public class ApiConstants {
    // The key the endpoint is encrypted with is hidden in this build; it stays empty.
    public static String secKey = "";
}
