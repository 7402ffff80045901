/*
 * Forwards the payment library's PayCallBack to the listener held by PayManager. Success reports
 * ChileData.orderid, failure reports code 1, and both finish the given activity.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;

import com.fensalor.paylib.PayCallBack;
import com.belsanex.ganga.pay.chile.ChileData;

class PayResultCallback implements PayCallBack {
    final ChilePayManager payManager;

    PayResultCallback(ChilePayManager payManager) {
        this.payManager = payManager;
    }

    @Override
    public void success(Activity activity) {

        PayManager.getInstance().getPayListener().paySuccess(ChileData.orderid);

        activity.finish();
    }

    @Override
    public void fail(Activity activity) {

        PayManager.getInstance().getPayListener().payFail(1, "支付失败");

        activity.finish();
    }
}
