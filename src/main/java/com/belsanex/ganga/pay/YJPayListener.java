package com.belsanex.ganga.pay;

/**
 * 支付结果回调接口
 */
public interface YJPayListener {

    /*支付成功回调*/
    void paySuccess(String msg);

    /*支付失败回调*/
    void payFail(int code, String msg);
}
