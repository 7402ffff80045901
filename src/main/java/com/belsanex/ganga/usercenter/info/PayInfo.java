/*
 * Display holder for one pay record, with six String fields that each start empty and each have a
 * getter and a setter passing the value through unchanged. Amount, type, result and time text must
 * be formatted before the setters are called.
 */
package com.belsanex.ganga.usercenter.info;

/**
 * One pay record row; every field holds the text already formatted for display.
 */
public class PayInfo {
    /**
     * Text, not a number, so no arithmetic or currency conversion happens on it here.
     */
    private String amount = "";
    private String payType = "";
    private String payResult = "";
    private String gameName = "";
    private String orderId = "";
    private String payTime = "";

    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getPayType() { return payType; }
    public void setPayType(String payType) { this.payType = payType; }
    public String getPayResult() { return payResult; }
    public void setPayResult(String payResult) { this.payResult = payResult; }
    public String getGameName() { return gameName; }
    public void setGameName(String gameName) { this.gameName = gameName; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getPayTime() { return payTime; }
    public void setPayTime(String payTime) { this.payTime = payTime; }
}
