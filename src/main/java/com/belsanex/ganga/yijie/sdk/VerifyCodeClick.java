/*
 * Code button of FindPasswordByPhoneDialog. It greys the label and requests a code;
 * CodeRequestListener then starts the countdown, during which onTick makes this button
 * unclickable.
 */
package com.belsanex.ganga.yijie.sdk;

import android.graphics.Color;
import android.view.View;

class VerifyCodeClick extends NoDoubleClickListener {
    final FindPasswordByPhoneDialog dialog;

    VerifyCodeClick(FindPasswordByPhoneDialog dialog) {
        this.dialog = dialog;
    }

    public void onNoDoubleClick(View view) {
        dialog.verifyCodeText.setTextColor(Color.parseColor("#a1a1a1"));
        dialog.requestVerifyCode();
    }
}
