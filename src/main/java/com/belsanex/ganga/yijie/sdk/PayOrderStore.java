/*
 * Holds the current order in static fields shared by the whole process. saveOrder sets the type,
 * product, order id and callback data in one call. The price, the split between actual, currency
 * and wallet payment, and the wallet balance are each set on their own. Nothing resets these
 * fields, so each value stays until it is overwritten.
 */
package com.belsanex.ganga.yijie.sdk;

/**
 * 订单缓冲
 * 
 * 
 */
public class PayOrderStore {
	
	private static String productName = "";
	private static long productPrice = 0;
	private static String orderId = "";
	private static String callbackInfo = "";
	private static String callbackUrl = "";
	private static int orderType = 0;

	/**
	 * These amounts change only through their setters, and saveOrder neither touches nor clears
	 * them, so a new order keeps the previous order's values until they are set again.
	 */
	private static long actualPay = 0;
	private static long currencyPay = 0;
	private static long walletPay = 0;
	private static long walletBalance = 0;

	/**
	 * 保存订单
	 */
	public static void saveOrder(int type, String productName_, long productPrice_,
			String orderId_, String callbackInfo_, String callbackUrl_) {
		// All six order fields are replaced together, so none of them is left over from an earlier
		// order.
		PayOrderStore.orderType = type;
		PayOrderStore.productName = productName_;
		PayOrderStore.productPrice = productPrice_;
		PayOrderStore.orderId = orderId_;
		PayOrderStore.callbackInfo = callbackInfo_;
		PayOrderStore.callbackUrl = callbackUrl_;
	}

	/**
	 * 获取商品名
	 * 
	 * @return
	 */
	public static String getProductName() {
		return productName;
	}

	/**
	 * 获取商品价格
	 * 
	 * @return
	 */
	public static long getProductPrice() {
		return productPrice;
	}

	/**
	 * 获取订单号
	 * 
	 * @return
	 */
	public static String getOrderId() {
		return orderId;
	}

	/**
	 * 获取回调信息
	 * 
	 * @return
	 */
	public static String getCallbackInfo() {
		return callbackInfo;
	}

	/**
	 * 获取回调地址
	 * 
	 * @return
	 */
	public static String getCallbackUrl() {
		return callbackUrl;
	}

	/**
	 * 更新商品价格
	 */
	public static void setProductPrice(long productPrice_) {
		// Changes only the price, leaving the order id and the other saved fields as they were.
		PayOrderStore.productPrice = productPrice_;
	}

	public static long getActualPay() {
		return actualPay;
	}

	public static void setActualPay(long actualPay) {
		PayOrderStore.actualPay = actualPay;
	}

	public static long getCurrencyPay() {
		return currencyPay;
	}

	public static void setCurrencyPay(long currencyPay) {
		PayOrderStore.currencyPay = currencyPay;
	}

	public static long getWalletPay() {
		return walletPay;
	}

	public static void setWalletPay(long walletPay) {
		PayOrderStore.walletPay = walletPay;
	}

	public static long getWalletBalance() {
		return walletBalance;
	}

	public static void setWalletBalance(long walletBalance) {
		PayOrderStore.walletBalance = walletBalance;
	}

	public static int getOrderType() {
		return orderType;
	}

}
