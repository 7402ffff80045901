package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;

class PayLoginCallback implements LoginFlow.Callback {
    final Activity activity;
    final PayManager2 payManager;

    PayLoginCallback(PayManager2 payManager, Activity activity) {
        this.payManager = payManager;
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        AppContextHolder.setUserType(2);
        payManager.launchPayActivity(activity);
    }
}
