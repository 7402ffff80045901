/*
 * Once real-name verification completes, sets the user type to 2 and then starts the payment
 * activity, so the new type is already in place when payment begins.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;

class PayRealNameCallback implements RealNameFlow.Callback {
    final Activity activity;
    final ChilePayManager payManager;

    PayRealNameCallback(ChilePayManager payManager, Activity activity) {
        this.payManager = payManager;
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        AppContextHolder.setUserType(2);
        payManager.launchPayActivity(activity);
    }
}
