package com.belsanex.ganga.pay;

/**
 * Result of a query: status 0 is success, any other status is a failure with its message.
 */
public interface YJInfoListener {

    void onCallBack(int status, String msg);
}
