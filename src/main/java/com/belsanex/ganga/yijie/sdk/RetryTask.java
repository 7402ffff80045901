package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.channel.webpay.APaymentJSAPI;

/**
 * Posted by APaymentJSAPI.retry: the page pays again by itself, and its result still arrives
 * through APaymentJSAPI.finish.
 */
public class RetryTask implements Runnable {
    final APaymentJSAPI api;

    public RetryTask(APaymentJSAPI api) {
        this.api = api;
    }

    @Override
    public void run() {
        Logger.debug("RetryTask #dialog=" + (api.svc.dialog != null));
    }
}
