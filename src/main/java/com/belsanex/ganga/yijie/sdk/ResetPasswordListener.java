/*
 * Turns the reply to a FindPasswordByPhoneDialog password reset into handler messages. Code 0
 * posts success (1), which returns to LoginDialog. Code 10 posts the network error (6), and any
 * other code posts the server text (2).
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

class ResetPasswordListener implements YJInfoListener {
    final FindPasswordByPhoneDialog dialog;

    ResetPasswordListener(FindPasswordByPhoneDialog dialog) {
        this.dialog = dialog;
    }

    public void onCallBack(int code, String message) {
        if (code == 0) {
            dialog.sendMessage(1, "");
        } else if (code == 10) {
            dialog.sendMessage(6, "");
        } else {
            dialog.sendMessage(2, message);
        }

    }
}
