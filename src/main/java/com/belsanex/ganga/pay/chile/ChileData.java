/*
 * Holds one payment order as process-wide static fields, so any code can read the current order
 * without passing an object around. init overwrites every field from a ChilePayInfo. Before init
 * runs, roleId, amountCurrency, pricingCurrency and goodId are null, isTest is false, the prices
 * are 0 and the other strings are empty.
 */
package com.belsanex.ganga.pay.chile;

public class ChileData {
    public static String companyName = "";
    public static String mchId = "";
    public static String productCode = "";
    public static String productName = "";
    public static String productDetail = "";
    public static long payPrice = 0;
    public static long productPrice = 0;
    public static String orderid = "";
    public static String extra = "";

    public static String roleId;

    public static boolean isTest;

    public static String amountCurrency;

    public static String pricingCurrency;

    public static String goodId;

    public static String baseUrl = "";

    public static String scheme = "";

    /**
     * Copies field by field, so reassigning a field on info afterwards is not seen here. A null
     * info throws NullPointerException on the first read.
     */
    public static void init(ChilePayInfo info) {
        mchId = info.mchId;
        productCode = info.productCode;
        companyName = info.companyName;
        productName = info.productName;
        productDetail = info.productDetail;
        payPrice = info.payPrice;
        productPrice = info.productPrice;
        orderid = info.orderId;
        extra = info.extra;
        roleId = info.roleId;
        isTest = info.isTest;
        amountCurrency = info.amountCurrency;
        pricingCurrency = info.pricingCurrency;
        goodId = info.goodId;
        baseUrl = info.baseUrl;
        scheme = info.scheme;
    }
}
