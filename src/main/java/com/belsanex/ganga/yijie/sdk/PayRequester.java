package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;

import com.belsanex.ganga.pay.YJPayListener;

/**
 * Runs the payment chosen on the pay or recharge screen. Type 128 means the currency and wallet
 * cover the whole order: the platform server debits them (CurrencyManager). Types 2/8 (Alipay),
 * 4/16 (WeChat) and 32 (UnionPay) need the channel's own SDK, which this build does not carry,
 * so such a payment ends cancelled.
 */
public class PayRequester {

    public interface OnPayListener {
        void onPaySucess();

        void onPayFail(Throwable e);

        void onPayCancel();
    }

    public static final int PAY_TYPE_PLATFORM = 128;

    private static PayRequester instance;

    Activity activity;

    public static synchronized PayRequester getInstance() {
        if (instance == null) {
            instance = new PayRequester();
        }
        return instance;
    }

    public void show(Activity activity) {
        this.activity = activity;
    }

    public void pay(Activity activity, int type, final OnPayListener listener) {
        pay(activity, type, new YJPayListener() {
            @Override
            public void paySuccess(String msg) {
                listener.onPaySucess();
            }

            @Override
            public void payFail(int code, String msg) {
                if (code == 2) {
                    listener.onPayCancel();
                } else {
                    listener.onPayFail(new Exception(msg));
                }
            }
        });
    }

    public void pay(Activity activity, int type, YJPayListener listener) {
        this.activity = activity;
        Logger.log("PayRequester pay #type=" + type);
        if (type == PAY_TYPE_PLATFORM) {
            CurrencyManager.getInstance().queryCurrency(activity, listener);
            return;
        }
        listener.payFail(2, "支付取消");
    }
}
