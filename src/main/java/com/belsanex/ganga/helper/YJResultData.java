/*
 * Defines the integer result codes and string account-status values shared across the SDK. Failure
 * codes run from 1 to 20, and 0 is reserved for a successful request.
 */
package com.belsanex.ganga.helper;

public class YJResultData {
    /**
     * Codes 1 to 3 describe how a payment attempt ended without success; the later codes name the
     * step of a request that failed.
     */
    public static final int PAY_TIMEOUT = 1;

    public static final int PAY_CANCEL = 2;

    public static final int PAY_FAIL = 3;

    /**
     * 获取支付信息失败
     */
    public static final int GET_PAY_INFO_FAIL = 4;
    /**
     * 获取支付记录失败
     */
    public static final int GET_PAY_RECORD_FAIL = 5;
    /**
     * 获取当前余额信息失败
     */
    public static final int GET_CURRENCY_INFO_FAIL = 6;
    /**
     * 获取卡券信息失败
     */
    public static final int GET_GIFT_INFO_FAIL = 7;
    /**
     * 验证卡券信息失败
     */
    public static final int CHECK_GIFT_CODE_FAIL = 8;
    /**
     * 更新使用券后的状态失败
     */
    public static final int UPDATE_GIFT_STATE_FAIL = 9;

    public static final int NETWORK_ERROR = 10;
    public static final int PAY_CURRENCY_FAIL = 11;
    /**
     * 实名验证注册失败
     */
    public static final int REALNAME_REG_FAIL = 12;

    /**
     * 获取手机验证码失败
     */
    public static final int GET_VERIFY_CODE_FAIL = 13;
    /**
     * 验证码错误
     */
    public static final int CHECK_VERIFY_CODE_FAIL = 14;

    /**
     * 修改密码失败
     */
    public static final int CHANGE_PASSWD_FAIL = 15;
    /**
     * 获取游戏分区失败
     */
    public static final int GET_SERVER_INFO_FAIL = 16;
    /**
     * 解绑失败
     */
    public static final int UNBIND_FAIL = 17;

    /**
     * 获取游戏列表失败
     */
    public static final int GET_GAME_LIST_FAIL = 18;
    /**
     * 获取游戏分类失败
     */
    public static final int GET_GAME_LABEL_FAIL = 19;

    /**
     * 手机号获取验证码次数超限制
     */
    public static final int PHONE_CODE_LIMITE = 20;

    /**
     * Zero marks success and is kept apart from every failure code above, so any nonzero code by
     * itself signals failure.
     */
    public static final int REQUST_SUCCESS = 0;
    /**
     * These status values are strings, not ints, so compare them with equals: 0 means no user, 1 a
     * minor and 2 an adult.
     */
    public static final String ADULTS_STATUS = "2";
    public static final String MINOR_STATUS = "1";
    public static final String NO_USER_STATUS = "0";

}
