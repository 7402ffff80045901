/*
 * Turns each posted registration code into user feedback on the looper the dialog's Handler is
 * bound to; the optional RealNameCallback is called here only on success.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Message;

// Handles result messages from the background HTTP thread.
// what=0: registration success; what=1: server error; what=2: network error.
class RealNameResultHandler extends Handler {
    final RealNameRegisterDialog dialog;

    RealNameResultHandler(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // The listener is told first, then the toast is shown and the dialog closed.
                if (this.dialog.callback != null) {
                    this.dialog.callback.onSuccess();
                }
                ToastUtil.show(this.dialog.activity, "实名注册成功");
                this.dialog.dismiss();
                return;
            case 1:
                String errorMsg = String.valueOf(message.obj);
                // A non-empty server message is shown as is; an empty one falls back to the
                // generic registration error string.
                if (!errorMsg.isEmpty()) {
                    ToastUtil.show(this.dialog.activity, String.valueOf(message.obj));
                    return;
                }
                ToastUtil.show(this.dialog.activity, ResourceUtil.getString(this.dialog.activity, "sf_register_error"));
                return;
            case 2:
                ToastUtil.show(this.dialog.activity, ResourceUtil.getString(this.dialog.activity, "sf_network_error"));
                return;
            default:
                return;
        }
    }
}
