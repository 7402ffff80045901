/*
 * Numeric request and response type codes, as sendInitRequest does with REQ_INIT. Most request
 * codes pair with a response code one higher, such as REQ_REGISTER 6 with RSP_REGISTER 7. Fields
 * without final can be reassigned at runtime; only the final block at the end can serve as switch
 * case labels.
 */
package com.belsanex.ganga.yijie.sdk;

// 请求类型编号
public class OpCodes {
	/**
	 * REQ_INIT and DEVICE_REGISTER both equal 1.
	 */
	public static int REQ_INIT = 1;
	public static int code2 = 2;
	public static int code3 = 3;
	public static int code4 = 4;
	public static int code5 = 5;
	public static int REQ_REGISTER = 6;
	public static int RSP_REGISTER = 7;
	public static int REQ_SEND_CODE = 8;
	public static int RSP_SEND_CODE = 9;
	/**
	 * Numbering jumps from 9 to 16 here; 10 to 12 are taken by REQ_REPORT, RSP_REPORT and
	 * REQ_LOGIN in the final block.
	 */
	public static int REQ_CHECK_CODE = 16;
	public static int RSP_CHECK_CODE = 17;
	public static int REQ_LOGOUT = 18;
	public static int RSP_LOGOUT = 19;
	public static int REQ_CHANGE_PASSWORD = 20;
	public static int RSP_CHANGE_PASSWORD = 21;
	
	public static int REQ_UNBIND = 22;
	public static int RSP_UNBIND = 23;
	public static int code18 = 24;
	public static int code19 = 25;
	
	public static int REQ_BIND_INFO = 26;
	public static int RSP_BIND_INFO = 27;
	public static int REQ_SERVICE_INFO = 28;
	public static int RSP_SERVICE_INFO = 29;
	public static int code24 = 30;
	public static int code25 = 31;
	public static int REQ_REAL_NAME = 32;
	public static int RSP_REAL_NAME = 33;
	public static int REQ_ROLE = 34;
	public static int RSP_ROLE = 35;
	public static int code30 = 36;
	public static int code31 = 37;
	public static int code32 = 38;
	public static int code33 = 39;
	public static int code34 = 40;
	public static int code35 = 41;
	public static int code36 = 42;
	public static int code37 = 43;
	public static int code38 = 44;
	public static int code39 = 45;
	public static int code40 = 46;

	public static int REQ_GIFT_INFO = 47;

	public static int RSP_GIFT_INFO = 48;
	
	/**
	 * REQ_GIFT_LIST and RSP_GIFT_LIST repeat the values of REQ_GIFT_INFO and RSP_GIFT_INFO, so
	 * matching on the number cannot tell the two pairs apart.
	 */
	public static int REQ_GIFT_LIST = 47;

	public static int RSP_GIFT_LIST = 48;

	public static int REQ_GIFT_CLAIM = 49;
	public static int RSP_GIFT_CLAIM = 50;
	public static int REQ_GIFT_CODE = 51;

	public static int RSP_GIFT_CODE = 52;

	public static int REQ_CURRENCY = 53;

	public static int RSP_CURRENCY = 54;
	
	public static int code51 = 55;
	
	public static int code52 = 56;
	
	public static int code53 = 57;
	
	public static int code54 = 58;
	
	public static int code55 = 59;
	
	public static int code56 = 60;
	
	public static int code57 = 61;
	
	public static int code58 = 62;
	
	public static int code59 = 63;
	
	public static int code60 = 64;

	public static int code61 = 65;

	public static int code62 = 66;
	
	public static int code63 = 67;
	
	public static int code64 = 68;
	
	public static int code65 = 69;
	
	public static int code66 = 70;
	public static int code67 = 71;
	public static int code68 = 72;
	public static int code69 = 73;
	public static int code70 = 74;

	public static final int DEVICE_REGISTER = 1;
	public static final int USER_INFO = 2;
	public static final int ORDER_INFO = 3;
	/**
	 * RSP_LOGIN is 5, the same as code5; LOGIN_RESPONSE and LOGIN_COMMAND are aliases of RSP_LOGIN
	 * and REQ_LOGIN.
	 */
	public static final int RSP_LOGIN = 5;
	public static final int LOGIN_RESPONSE = RSP_LOGIN;
	public static final int REQ_LOGIN = 12;
	public static final int LOGIN_COMMAND = REQ_LOGIN;
	public static final int REQ_REPORT = 10;
	public static final int RSP_REPORT = 11;
	/**
	 * Payment codes sit apart at 90 to 95, again as request and response pairs.
	 */
	public static final int PAY_PARAMS_REQUEST = 90;
	public static final int PAY_PARAMS_RESPONSE = 91;
	public static final int PAY_RECORD_REQUEST = 92;
	public static final int PAY_RECORD_RESPONSE = 93;
	public static final int PAY_CURRENCY_REQUEST = 94;
	public static final int PAY_CURRENCY_RESPONSE = 95;
}
