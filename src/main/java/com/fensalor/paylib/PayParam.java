/*
 * Holds one order's fields, set and read through plain accessors with no checks. Every text field
 * stays null until set, and test stays false. Being Serializable lets it be passed in an Intent
 * extra or a Bundle.
 */
package com.fensalor.paylib;

import java.io.Serializable;

/** The order PayActivity shows and pays; money and pricing are in yuan. */
public class PayParam implements Serializable {
    /**
     * Amounts and currencies are kept as text, so any parsing or format check is left to the code
     * that reads them.
     */
    private String company, money, orderID, userId, extra, extra2, extra3, subject, subjectDesc, pricing, amountCurrency, pricingCurrency, goodsId;
    private boolean test;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Returned exactly as set, so an unset amount reads as null, not "0".
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectDesc() {
        return subjectDesc;
    }

    public void setSubjectDesc(String subjectDesc) {
        this.subjectDesc = subjectDesc;
    }

    /**
     * Kept apart from money; nothing here keeps the two in step.
     */
    public String getPricing() {
        return pricing;
    }

    public void setPricing(String pricing) {
        this.pricing = pricing;
    }

    /**
     * Stored separately from pricingCurrency, so an amount and a price can name different
     * currencies without any check.
     */
    public String getAmountCurrency() {
        return amountCurrency;
    }

    public void setAmountCurrency(String amountCurrency) {
        this.amountCurrency = amountCurrency;
    }

    public String getPricingCurrency() {
        return pricingCurrency;
    }

    public void setPricingCurrency(String pricingCurrency) {
        this.pricingCurrency = pricingCurrency;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }
}
