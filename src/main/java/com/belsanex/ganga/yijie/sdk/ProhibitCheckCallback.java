package com.belsanex.ganga.yijie.sdk;

class ProhibitCheckCallback implements ResponseListener {
    final PayManager2 payManager;

    ProhibitCheckCallback(PayManager2 payManager) {
        this.payManager = payManager;
    }

    @Override
    public void response(boolean success,
                         ResponseData data,
                         String networkErrorNotes) {

        if (success) {
            DebugLog.log("paycheck", "requestId===" + data.getText());
            DebugLog.log("paycheck", "result====" + data.getSecondInt());
            DebugLog.log("paycheck", "errorMsg====" + data.getText());
            DebugLog.log("paycheck", "prohibitLogin=======" + data.getSecondInt());
            int prohibitCharge = data.getSecondInt();
            DebugLog.log("paycheck", "prohibitCharge======" + prohibitCharge);
            if (prohibitCharge == 0) {
                payManager.prohibited = false;
            } else {
                payManager.prohibited = true;
            }
        } else {
            DebugLog.log("paycheck", "请求失败" + networkErrorNotes);
        }

    }
}
