/*
 * Handles the pay-records reply. On status 0 it reads a total count and reports code 0 with an
 * empty string if the total is 0; otherwise it passes the rest of the reply to a PayRecordTask on
 * a new thread. A network error reports code 10, and other failures report code 5.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

class PayRecordCallback implements ResponseListener {
    final PayInfoManager manager;
    final YJInfoListener listener;

    PayRecordCallback(PayInfoManager manager, YJInfoListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void response(boolean success, ResponseData response,
                         String networkErrorNotes) {
        int result;
        String msg = "";
        Logger.log("getPayRecord: response result =  " + success);
        if (success) {
            result = response.getUnsignedShort();
            // msg starts as an empty string, so a failure that is not a network error reports code
            // 5 with no text.
            msg = response.getText();
            if (result == 0) {
                long total = response.getLong();
                Logger.log("getPayRecord: #resultcode=" + result + " #total="
                        + total);
                if (total == 0) {
                    this.listener.onCallBack(0, "");
                    return;
                }
                new Thread(new PayRecordTask(this, total, response)).start();
                return;
            }
        }
        if (networkErrorNotes != null
                && networkErrorNotes.equals("networkerror")) {
            this.listener.onCallBack(10, "网络错误");
            return;
        }
        this.listener.onCallBack(5, msg);
    }
}
