/*
 * Receives the result of a verification-code request for FindPasswordByPhoneDialog. Code 0 starts
 * the resend countdown. Code 10 posts the network-error message 6, and any other code posts the
 * server text as message 2.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

class CodeRequestListener implements YJInfoListener {
    final FindPasswordByPhoneDialog dialog;

    CodeRequestListener(FindPasswordByPhoneDialog dialog) {
        this.dialog = dialog;
    }

    public void onCallBack(int code, String message) {
        if (code == 0) {
            // on success the message carries the countdown length in seconds
            dialog.countdownSeconds = Integer.valueOf(message);
            // Seconds become milliseconds with one-second ticks: "60" gives 60000 ms. A message
            // that is not a number makes Integer.valueOf throw NumberFormatException.
            dialog.countDownTimer = dialog.new CodeCountDownTimer(dialog.countdownSeconds * 1000, 1000L);
            dialog.countDownTimer.start();
        } else if (code == 10) {
            dialog.sendMessage(6, "");
        } else {
            dialog.sendMessage(2, message);
        }

    }
}
