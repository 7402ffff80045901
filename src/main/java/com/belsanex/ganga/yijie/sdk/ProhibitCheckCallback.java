/*
 * Reads the prohibition-check reply, sets the manager's prohibited flag from the prohibitCharge
 * field, and always calls payChecked with the stored activity, whether or not the request
 * succeeded.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;

class ProhibitCheckCallback implements ResponseListener {
    final ChilePayManager payManager;
    final Activity activity;

    ProhibitCheckCallback(ChilePayManager payManager, Activity activity) {
        this.payManager = payManager;
        this.activity = activity;
    }

    @Override
    public void response(boolean success,
                         ResponseData data,
                         String networkErrorNotes) {

        if (success) {
            // The first four fields are used only for logging, but they must still be read in this
            // order to reach prohibitCharge.
            DebugLog.log("paycheck", "requestId===" + data.getText());
            DebugLog.log("paycheck", "result====" + data.getUnsignedShort());
            DebugLog.log("paycheck", "errorMsg====" + data.getText());
            DebugLog.log("paycheck", "prohibitLogin=======" + data.getUnsignedShort());
            int prohibitCharge = data.getUnsignedShort();
            DebugLog.log("paycheck", "prohibitCharge======" + prohibitCharge);
            // Any nonzero value prohibits. If the request fails, the flag keeps its earlier value.
            if (prohibitCharge == 0) {
                payManager.prohibited = false;
            } else {
                payManager.prohibited = true;
            }
        } else {
            DebugLog.log("paycheck", "请求失败" + networkErrorNotes);
        }
        payManager.payChecked(activity);

    }
}
