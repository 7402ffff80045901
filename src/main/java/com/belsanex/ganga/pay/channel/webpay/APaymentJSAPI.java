/*
 * Bridges calls from a payment web page into a PaymentController. notify and retry run nothing
 * themselves: they post a NotifyTask or RetryTask, built with this bridge, to the main looper.
 * finish works directly on the calling thread. It dismisses and clears the controller's dialog,
 * checks the encoded key, and reports one numeric result through onPayResult.
 */
package com.belsanex.ganga.pay.channel.webpay;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.belsanex.ganga.yijie.sdk.Logger;
import com.belsanex.ganga.yijie.sdk.NotifyTask;
import com.belsanex.ganga.yijie.sdk.PaymentController;
import com.belsanex.ganga.yijie.sdk.RetryTask;

public class APaymentJSAPI {
    public PaymentController svc;

    public APaymentJSAPI(PaymentController svc) {
        this.svc = svc;
    }

    /**
     * 当web页面发生支付变化时通知到android
     */
    @JavascriptInterface
    public void notify(String encodeKey, int status) {
        Logger.debug("APaymentJSAPI notify: #encodedKey=" + encodeKey);
        Handler handler = new Handler(Looper.getMainLooper());
        // The task is posted to the main thread's Handler rather than run inside this bridge call.
        // The status argument is not passed on.
        handler.post(new NotifyTask(this, encodeKey));
    }

    public void settings() {
    }

    @JavascriptInterface
    public void retry() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new RetryTask(this));
    }

    @JavascriptInterface
    public void finish(String encodedKey, int status) {
        int result;
        Logger.debug("APaymentJSAPI finish: #encodedKey=" + encodedKey + " #status=" + status);
        // The dialog field is cleared after dismissing, so a second finish call skips the dismiss
        // instead of dismissing an already closed dialog.
        if (svc.dialog != null) {
            svc.dialog.dismiss();
            svc.dialog = null;
        }
        // A null or empty key yields 3 without consulting checkEncodedKey.
        if (encodedKey == null || encodedKey.isEmpty()) {
            result = 3;
        } else {
            if(svc.checkEncodedKey(encodedKey)) {
                // 将页面返回的状态映射为支付结果码
                switch (status) {
                    case 0:
                        result = 0;
                        break;
                    case 1:
                        result = 2;
                        break;
                    case 3:
                        result = 1;
                        break;
                    default:
                        result = 3;
                        break;
                }
            } else {
                // A key rejected by checkEncodedKey gives 3 whatever the page status was.
                result = 3;
            }
        }
        // Every path above sets result, so each finish call ends in exactly one onPayResult.
        svc.onPayResult(result);
    }
}
