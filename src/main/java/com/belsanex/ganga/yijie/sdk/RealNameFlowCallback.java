/*
 * Turns RealNameRegisterDialog's result into the next step of a RealNameFlow.
 */
package com.belsanex.ganga.yijie.sdk;

class RealNameFlowCallback implements RealNameRegisterDialog.RealNameCallback {
    final RealNameFlow flow;

    RealNameFlowCallback(RealNameFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onSuccess() {
        // At login, success sets user type 2 and reports the flow's userInfo as logged in.
        // Otherwise it runs the flow's callback, but only when one was set.
        if (flow.atLogin) {
            AppContextHolder.setUserType(2);
            YijieSdk.getInstance().getLoginListener().loginSuccess(this.flow.userInfo);
        } else if (this.flow.callback != null) {
            this.flow.callback.onComplete();
        }
    }

    @Override
    public void onFailure(String message) {
    }
}
