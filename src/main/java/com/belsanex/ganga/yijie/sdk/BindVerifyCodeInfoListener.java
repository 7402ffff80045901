/*
 * Receives the result of the verify-code request for PhoneBindDialog. It either starts the resend
 * countdown or posts an error code to the dialog's handler.
 */
package com.belsanex.ganga.yijie.sdk;

import android.graphics.Color;
import android.view.View;

import com.belsanex.ganga.pay.YJInfoListener;

class BindVerifyCodeInfoListener implements YJInfoListener {
    final PhoneBindDialog dialog;

    BindVerifyCodeInfoListener(PhoneBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCallBack(int status, String info) {
        // Status 0 means a code was issued, and info holds the lock time in seconds.
        // Integer.valueOf throws if info is not numeric.
        if (status == 0) {
            dialog.countdownSeconds = Integer.valueOf(info);
            dialog.timeText.setVisibility(View.VISIBLE);
            dialog.verifyCodeText.setTextColor(Color.parseColor(""));
            dialog.verifyCodeParent.setClickable(false);
            // Seconds become milliseconds with one-second ticks. For example, info "60" gives a
            // 60000 ms timer that ticks every 1000 ms.
            dialog.countDownTimer = dialog.new BindCountdownTimer(dialog.countdownSeconds * 1000, 1000);
            dialog.countDownTimer.start();
        } else if (status == 10) {
            dialog.postMessage(7, "");
        } else if(status==20){
            dialog.postMessage(9, info);
        } else {
            dialog.postMessage(2, info);
        }

    }
}
