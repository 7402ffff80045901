/*
 * Hides the waiting indicator, then handles LoginDialog results on the handler's thread. What 1
 * finishes the login through onLoginSuccess. What 2 shows the error text, or a default when it is
 * empty, and passes it to the SDK login listener's loginFail. What 3 shows the network error and,
 * if the dialog is no longer showing, moves on through showNextDialog.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
    final LoginDialog dialog;

    LoginHandler(LoginDialog dialog) {
        this.dialog = dialog;
    }

    public void handleMessage(Message msg) {
        AppContextHolder.hideWaiting();
        switch (msg.what) {
            case 1:
                dialog.onLoginSuccess();
                break;
            case 2:
                String errorText = (String) msg.obj;
                if (errorText == null || errorText.isEmpty()) {
                    errorText = "登录失败";
                }

                ToastUtil.show(dialog.activity, errorText);
                YijieSdk.getInstance().getLoginListener().loginFail(errorText);
                break;
            case 3:
                String msgString = ResourceHelper.getString(dialog.activity, "sf_network_error");
                ToastUtil.show(dialog.activity, msgString);
                // A dialog that is still showing is left open for another try; showNextDialog
                // would dismiss it.
                if (!dialog.isShowing()) {
                    dialog.showNextDialog();
                }
        }

    }
}
