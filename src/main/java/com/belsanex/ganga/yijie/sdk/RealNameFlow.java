/*
 * Runs real-name verification: construction hides the floating view and shows
 * RealNameRegisterDialog at once. When verification succeeds, RealNameFlowCallback reads atLogin,
 * userInfo and callback from this object.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;

import com.belsanex.ganga.usercenter.YJUserInfo;

public class RealNameFlow {

    private Activity activity;
    Callback callback;
    boolean atLogin = false;
    YJUserInfo userInfo;

    public RealNameFlow(Activity activity) {
        this.start(activity, false);
    }

    /**
     * userInfo is set before start so that the success callback can pass it to loginSuccess.
     */
    public RealNameFlow(Activity activity, YJUserInfo userInfo) {
        this.userInfo = userInfo;
        this.start(activity, true);
    }

    private void start(Activity activity, boolean atLogin) {
        YijieSdk.getInstance().hideFloatingView();
        this.activity = activity;
        // A user id of 0 stops the flow at a toast, so no dialog opens and no callback ever runs.
        if (UserSession.getUserId() == 0) {
            ToastUtil.show(this.activity, "请先登录");
        } else {
            this.atLogin = atLogin;
            this.showRealNameDialog();
        }
    }

    private void showRealNameDialog() {
        RealNameRegisterDialog dialog = new RealNameRegisterDialog(activity, atLogin);
        dialog.setCallback(new RealNameFlowCallback(this));
        dialog.show();
    }

    /**
     * Can be called after construction, because callback is read only when verification succeeds.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onComplete();
    }

}
