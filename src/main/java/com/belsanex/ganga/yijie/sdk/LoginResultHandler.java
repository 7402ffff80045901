package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Message;

import com.belsanex.ganga.usercenter.YJUserInfo;

// Handles login result messages from the background thread.
// Case 1 = success: creates YJUserInfo and notifies login listener
// Case 2 = failure: shows error and presents HistoryLoginDialog
// Case 3 = network error: shows the error message and presents HistoryLoginDialog
class LoginResultHandler extends Handler {
    // Backreference to outer dialog for context, showing dialogs, and login info
    final HistoryLoginDialog loginDialog;

    LoginResultHandler(HistoryLoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    public void handleMessage(Message msg) {
        if (loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        String resultMessage = String.valueOf(msg.obj);
        switch (msg.what) {
            case 1:
                LoginInfoStore.saveLoginInfo(loginDialog.activity, false);
                AppContextHolder.setLoggedIn(true);
                YJUserInfo userInfo = new YJUserInfo(UserSession.getUserId(),
                        UserSession.getUsername(), UserSession.getSessionId(),
                        UserSession.getExtend());
                if (AppContextHolder.getLoginAuthentication() == 1 && AppContextHolder.getUserType() == 0) {
                    new RealNameFlow(loginDialog.activity, userInfo);
                    break;
                } else {
                    YijieSdk.getInstance().getLoginListener().loginSuccess(userInfo);
                    break;
                }
            case 2:
                if (resultMessage.isEmpty()) {
                    resultMessage = "";
                }
                ToastUtil.show(loginDialog.activity, resultMessage);
                LoginInfoStore.saveLoginInfo(loginDialog.activity, true);
                new HistoryLoginDialog(loginDialog.activity).show();
                break;
            case 3:
                ToastUtil.show(loginDialog.activity, resultMessage);
                new HistoryLoginDialog(loginDialog.activity).show();
                break;
        }
    }
}
