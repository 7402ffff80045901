/*
 * Carries out PhoneRegisterDialog's queued steps by message code. 1 finishes registration. 2 shows
 * the failure text. 8 starts a countdown from the dialog's stored seconds. 3 to 7 show fixed
 * resource strings. 9 shows the limit message and reveals account login. Unknown codes do nothing.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PhoneRegisterHandler extends Handler {
    final PhoneRegisterDialog dialog;

    PhoneRegisterHandler(PhoneRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                dialog.onRegisterSuccess();
                break;
            case 2:
                // A null or empty text falls back to a default failure message. Unlike the bind
                // handler, this case leaves the resend control and timer as they are.
                String info = (String) msg.obj;
                if (info == null || info.isEmpty()) {
                    info = "手机注册失败";
                }
                ToastUtil.show(dialog.activity, info);
                break;
            case 8:
                // Replaces the dialog's timer field without cancelling a previous timer.
                // countdownSeconds must already be set, and 0 makes it finish as soon as it
                // starts.
                dialog.countDownTimer = dialog.new RegisterCountdownTimer(dialog.countdownSeconds * 1000, 1000);
                dialog.countDownTimer.start();
                break;
            case 3:
                ToastUtil.show(dialog.activity,
                        ResourceUtil.getString(dialog.activity, "sf_phone_error"));
                break;
            case 4:
                ToastUtil.show(dialog.activity,
                        ResourceUtil.getString(dialog.activity, "sf_passwd_error"));
                break;
            case 5:
                ToastUtil.show(dialog.activity,
                        ResourceUtil.getString(dialog.activity, "sf_verify_code_error"));
                break;
            case 6:
                ToastUtil.show(dialog.activity,
                        ResourceUtil.getString(dialog.activity, "sf_code_timeout"));
                break;
            case 7:
                ToastUtil.show(dialog.activity,
                        ResourceUtil.getString(dialog.activity, "sf_network_error"));
                break;
            case 9:
                // Defaults the text when the caller passed none, then shows the account-login row
                // so the user has another way in.
                String message = (String) msg.obj;
                if (message == null || message.isEmpty()) {
                    message = "获取次数达到上限";
                }
                dialog.accountLoginParent.setVisibility(View.VISIBLE);
                ToastUtil.show(dialog.activity, message);
                break;

        }
    }
}
