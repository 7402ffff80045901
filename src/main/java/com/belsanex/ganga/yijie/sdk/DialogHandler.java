/*
 * Receives the result codes that QuickLoginDialog.sendResult posts after a registration reply and
 * acts on them on the handler's thread: code 1 finishes the login, code 2 shows the server text or
 * a fixed fallback, and code 3 shows a network-error string.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Message;

class DialogHandler extends Handler {
    final QuickLoginDialog dialog;

    DialogHandler(QuickLoginDialog dialog) {
        this.dialog = dialog;
    }

    public void handleMessage(Message message) {
        // Hidden first for every code, including unknown codes, which otherwise do nothing.
        AppContextHolder.hideWaiting();
        switch (message.what) {
            case 1:
                this.dialog.onRegisterSuccess();
                break;
            case 2:
                String text = (String) message.obj;
                if (text == null || text.isEmpty()) {
                    text = "用户注册失败";
                }

                ToastUtil.show(this.dialog.activity, text);
                break;
            case 3:
                ToastUtil.show(this.dialog.activity, ResourceUtil.getString(this.dialog.activity, "sf_network_error"));
        }

    }
}
