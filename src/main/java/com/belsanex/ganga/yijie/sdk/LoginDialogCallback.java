package com.belsanex.ganga.yijie.sdk;

class LoginDialogCallback implements RealNameRegisterDialog.RealNameCallback {
    final LoginFlow flow;

    LoginDialogCallback(LoginFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onSuccess() {
        if (flow.showProgress) {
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
