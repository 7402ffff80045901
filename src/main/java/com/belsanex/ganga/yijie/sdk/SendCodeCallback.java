/*
 * Reacts to the result of sending a verification code for PhoneRegisterDialog. On code 0, the
 * message holds the countdown length in seconds, and a one-second timer starts while the resend
 * control is disabled. Codes 10 and 20 map to dialog messages 7 and 9, and any other code maps to
 * 2.
 */
package com.belsanex.ganga.yijie.sdk;

import android.graphics.Color;
import android.view.View;

import com.belsanex.ganga.pay.YJInfoListener;

class SendCodeCallback implements YJInfoListener {
   final PhoneRegisterDialog dialog;

   SendCodeCallback(PhoneRegisterDialog dialog) {
      this.dialog = dialog;
   }

   public void onCallBack(int code, String message) {
      if(code == 0) {
         // Throws NumberFormatException if the message is not an integer; for example, "60" gives
         // a 60000 ms timer.
         this.dialog.countdownSeconds = Integer.valueOf(message).intValue();
         this.dialog.timeText.setVisibility(View.VISIBLE);
         this.dialog.verifyCodeText.setTextColor(Color.parseColor(""));
         this.dialog.verifyCodeParent.setClickable(false);
         this.dialog.countDownTimer = this.dialog.new RegisterCountdownTimer((long)(this.dialog.countdownSeconds * 1000), 1000L);
         this.dialog.countDownTimer.start();
      } else if(code == 10) {
         this.dialog.postMessage(7, "");
      } else if(code == 20) {
         this.dialog.postMessage(9, message);
      } else {
         this.dialog.postMessage(2, message);
      }

   }
}
