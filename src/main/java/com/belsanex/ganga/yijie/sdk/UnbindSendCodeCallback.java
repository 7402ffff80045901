/*
 * Handles UnbindDialog's send-code result by setting its countdown fields or posting a result
 * code.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

// Callback for unbind verification code sending.
class UnbindSendCodeCallback implements YJInfoListener {
    final UnbindDialog dialog;

    UnbindSendCodeCallback(UnbindDialog dialog) {
        this.dialog = dialog;
    }

    public void onCallBack(int code, String message) {
        if (code == 0) {
            // On code 0 the message must be a whole number of seconds, and other text throws
            // NumberFormatException. For example, "60" starts a 60000 ms timer that ticks each
            // second.
            this.dialog.countdownSeconds = Integer.valueOf(message);
            this.dialog.countDownTimer = this.dialog.new CodeCountDownTimer(
                    this.dialog.countdownSeconds * 1000, 1000L);
            this.dialog.countDownTimer.start();
        } else if (code == 10) {
            this.dialog.postResult(7, "");
        } else {
            this.dialog.postResult(2, String.valueOf(message));
        }
    }
}
