package com.belsanex.ganga.helper;

/**
 * The product order passed to YJSDKHelper.pay. productPrice is in fen.
 */
public class YJPayInfo {
    public String productName = "";
    public long productPrice = 0;
    public String orderid = "";
    public String callbackInfo = "";
    public String callbackURL = "";
}
