/*
 * Mutable holder for one payment order's merchant, product, price, currency and endpoint values,
 * which ChileData.init copies into static fields.
 */
package com.belsanex.ganga.pay.chile;

public class ChilePayInfo {
    public String companyName = "";
    public String mchId = "";
    public String productCode = "";
    public String productName = "";
    public String productDetail = "";
    public long payPrice = 0;
    public long productPrice = 0;
    public String orderId = "";
    public String extra = "";

    /**
     * roleId, the currencies and goodId have no initializer and stay null unless set.
     */
    public String roleId;

    public boolean isTest;

    public String amountCurrency;

    public String pricingCurrency;
    public String goodId;

    public String baseUrl = "";

    public String scheme = "";

}
