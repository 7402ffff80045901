package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

// Callback for unbind verification code sending.
class UnbindSendCodeCallback implements YJInfoListener {
    final UnbindDialog dialog;

    UnbindSendCodeCallback(UnbindDialog dialog) {
        this.dialog = dialog;
    }

    public void onCallBack(int i, String str) {
        if (i == 0) {
            this.dialog.countdownSeconds = Integer.valueOf(str);
            this.dialog.countDownTimer = this.dialog.new CodeCountDownTimer(
                    this.dialog.countdownSeconds * 1000, 1000L);
            this.dialog.countDownTimer.start();
        } else if (i == 10) {
            this.dialog.postResult(7, "");
        } else {
            this.dialog.postResult(2, String.valueOf(str));
        }
    }
}
