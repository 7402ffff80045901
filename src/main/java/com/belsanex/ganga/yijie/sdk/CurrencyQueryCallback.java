/*
 * Turns the reply to the currency request into a YJPayListener result: paySuccess when the server
 * status is 0, code 10 on a network error, and code 11 otherwise.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJPayListener;

class CurrencyQueryCallback implements ResponseListener {
    final CurrencyManager manager;
    final YJPayListener listener;

    CurrencyQueryCallback(CurrencyManager manager, YJPayListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void response(boolean success, ResponseData data,
                         String networkErrorNotes) {
        Logger.log("payCurrency #result=" + success + " #notes="
                + networkErrorNotes);
        String msg = "支付平台币失败";
        if (success) {
            int result = data.getUnsignedShort();
            // The text is read after the status because that is the reply order. It replaces the
            // default failure message, so a nonzero status reports the server's own text with code
            // 11.
            msg = data.getText();
            Logger.log("payCurrency #state=" + result + " #msg=" + msg);

            if (result == 0) {
                this.listener.paySuccess(msg);
                return;
            }
        }
        if (networkErrorNotes != null
                && networkErrorNotes.equals("networkerror")) {
            this.listener.payFail(10, "网络错误");
            return;
        }
        listener.payFail(11, msg);
    }
}
