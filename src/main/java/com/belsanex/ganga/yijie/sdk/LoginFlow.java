package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;

import com.belsanex.ganga.usercenter.YJUserInfo;

public class LoginFlow {

    private Activity activity;
    Callback callback;
    boolean showProgress = false;
    YJUserInfo userInfo;

    public LoginFlow(Activity activity) {
        this.start(activity, false);
    }

    public LoginFlow(Activity activity, YJUserInfo userInfo) {
        this.userInfo = userInfo;
        this.start(activity, true);
    }

    private void start(Activity activity, boolean showProgress) {
        YijieSdk.getInstance().hideFloatingView();
        this.activity = activity;
        if (UserSession.getUserId() == 0) {
            ToastUtil.show(this.activity, "请先登录");
        } else {
            this.showProgress = showProgress;
            this.showLoginDialog();
        }
    }

    private void showLoginDialog() {
        RealNameRegisterDialog dialog = new RealNameRegisterDialog(activity, showProgress);
        dialog.setCallback(new LoginDialogCallback(this));
        dialog.show();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onComplete();
    }

}
