package com.belsanex.ganga.yijie.sdk;

/**
 * 会话缓冲
 * 
 * 
 */
public class SessionStore {
	
	private static String token = "";
	private static long lastLoginTime = 0;
	private static String imei = "";
	private static String imsi = "";
	private static String channel = "";
	private static int loginType = 0;

	private static long actualPay = 0;
	private static long currencyPay = 0;
	private static long walletPay = 0;
	private static long walletBalance = 0;

	/**
	 * 保存会话
	 */
	public static void saveSession(int type, String token_, long lastLoginTime_,
			String imei_, String imsi_, String channel_) {
		SessionStore.loginType = type;
		SessionStore.token = token_;
		SessionStore.lastLoginTime = lastLoginTime_;
		SessionStore.imei = imei_;
		SessionStore.imsi = imsi_;
		SessionStore.channel = channel_;
	}

	/**
	 * 获取Token
	 * 
	 * @return
	 */
	public static String getToken() {
		return token;
	}

	/**
	 * 获取上次登录时间
	 * 
	 * @return
	 */
	public static long getLastLoginTime() {
		return lastLoginTime;
	}

	/**
	 * 获取IMEI
	 * 
	 * @return
	 */
	public static String getImei() {
		return imei;
	}

	/**
	 * 获取IMSI
	 * 
	 * @return
	 */
	public static String getImsi() {
		return imsi;
	}

	/**
	 * 获取频道号
	 * 
	 * @return
	 */
	public static String getChannel() {
		return channel;
	}

	/**
	 * 更新Token最后时间
	 */
	public static void setLastLoginTime(long lastLoginTime_) {
		SessionStore.lastLoginTime = lastLoginTime_;
	}

	public static long getActualPay() {
		return actualPay;
	}

	public static void setActualPay(long actualPay) {
		SessionStore.actualPay = actualPay;
	}

	public static long getCurrencyPay() {
		return currencyPay;
	}

	public static void setCurrencyPay(long currencyPay) {
		SessionStore.currencyPay = currencyPay;
	}

	public static long getWalletPay() {
		return walletPay;
	}

	public static void setWalletPay(long walletPay) {
		SessionStore.walletPay = walletPay;
	}

	public static long getWalletBalance() {
		return walletBalance;
	}

	public static void setWalletBalance(long walletBalance) {
		SessionStore.walletBalance = walletBalance;
	}

	public static int getLoginType() {
		return loginType;
	}

}
