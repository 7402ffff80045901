package com.fensalor.alipay.chile;

import android.app.Activity;

import com.fensalor.paylib.PayParam;

import jc.pay.model.ClientInfo;
import jc.pay.plugin.model.AlipayOrderRequest;

/**
 * Native Alipay-app payment. The Alipay app (billing) is not part of this build, so this plain
 * stand-in takes no payment: every pay reports the not-paid outcome through the listener.
 */
public class PayBiz {
    public PayBiz(ClientInfo clientInfo, String productCode, String userId, String encHost) {
    }

    public void pay(Activity activity, PayParam payParam, PayListener listener, AlipayOrderRequest request) {
        listener.payFail(new PayResult());
    }
}
