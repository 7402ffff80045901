/*
 * Holds the short string codes that name payment plugins; the fields are static but not final, so
 * any code can reassign them.
 */
package jc.pay.sdk.java;

public class PluginCode{
	public static String DunXing = "dx";
	
	// 支付宝
	public static String Alipay = "1";
	
	public static String FaFaYun = "ffy";
	
	public static String SwiftpassMp = "sp_mp";
	
	public static String SwiftpassScan = "sp_scan";
	
	public static String HuayuAlipayH5 = "huay";
	
	// 不明微信支付
	public static String Unknown_WCPay1 = "unk_1";
	
	public static String LuoboPay = "lbp";
	
	public static String ZhiMoPay = "zhmp";
}
