package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.channel.webpay.APaymentJSAPI;

/**
 * Posted by APaymentJSAPI.notify when the pay page's state changes; the final result arrives
 * through APaymentJSAPI.finish.
 */
public class NotifyTask implements Runnable {
    final APaymentJSAPI api;
    final String encodedKey;

    public NotifyTask(APaymentJSAPI api, String encodedKey) {
        this.api = api;
        this.encodedKey = encodedKey;
    }

    @Override
    public void run() {
        Logger.debug("NotifyTask #valid=" + api.svc.checkEncodedKey(encodedKey));
    }
}
