package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the outcome of FindPasswordByPhoneDialog requests: 1 success, which returns to login; 2 server
 * error text; 3 password rule; 4 empty code; 5 expired code; 6 network error.
 */
class FindPasswordByPhoneHandler extends Handler {
    final FindPasswordByPhoneDialog dialog;

    FindPasswordByPhoneHandler(FindPasswordByPhoneDialog dialog) {
        this.dialog = dialog;
    }

    public void handleMessage(Message msg) {
        AppContextHolder.hideWaiting();
        switch (msg.what) {
            case 1:
                dialog.dismiss();
                // fromLogin is passed on as the register flag, with an empty last account.
                LoginDialog loginDialog = new LoginDialog(dialog.activity, dialog.fromLogin, "");
                loginDialog.show();
                break;
            case 2:
                // An empty or missing message falls back to the default failure text.
                String received = (String) msg.obj;
                if (received == null || received.isEmpty()) {
                    received = "手机设置密码失败";
                }

                ToastUtil.show(dialog.activity, received);
                break;
            case 3:
                ToastUtil.show(dialog.activity, "密码只能由6到16位字母和数字组成");
                break;
            case 4:
                ToastUtil.show(dialog.activity, ResourceHelper.getString(dialog.activity, "sf_verify_code_error"));
                break;
            case 5:
                ToastUtil.show(dialog.activity, ResourceHelper.getString(dialog.activity, "sf_code_timeout"));
                break;
            case 6:
                ToastUtil.show(dialog.activity, ResourceHelper.getString(dialog.activity, "sf_network_error"));
        }

    }
}
