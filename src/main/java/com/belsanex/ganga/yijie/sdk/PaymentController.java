/*
 * Ties a web-pay dialog to its encoded key and pay listener, checks keys against it and turns the
 * page's numeric result into a listener call.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Dialog;

import com.belsanex.ganga.pay.YJPayListener;

/**
 * Owner of a web-pay dialog. APaymentJSAPI reports the page's result here: 0 paid, 2 cancelled,
 * anything else failed.
 */
public class PaymentController {
    public Dialog dialog;
    final String encodedKey;
    final YJPayListener listener;

    public PaymentController(Dialog dialog, String encodedKey, YJPayListener listener) {
        this.dialog = dialog;
        this.encodedKey = encodedKey;
        this.listener = listener;
    }

    public boolean checkEncodedKey(String key) {
        // A null stored key never matches, not even a null argument.
        return encodedKey != null && encodedKey.equals(key);
    }

    public void onPayResult(int result) {
        Logger.log("PaymentController onPayResult #result=" + result);
        if (result == 0) {
            listener.paySuccess("支付成功");
        } else if (result == 2) {
            // Cancel is reported with code 2, which PayRequester's adapter turns into onPayCancel;
            // failures use code 1.
            listener.payFail(2, "支付取消");
        } else {
            listener.payFail(1, "支付失败");
        }
    }
}
