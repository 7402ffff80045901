package com.fensalor.alipay.chile;

/** Called off the UI thread. */
public interface PayListener {
    void payWait(PayResult payResult);

    void paySuccess(PayResult payResult);

    void payFail(PayResult payResult);

    void getOrderFail(String failMsg);
}
