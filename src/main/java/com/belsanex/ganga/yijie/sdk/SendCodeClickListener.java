package com.belsanex.ganga.yijie.sdk;

import android.view.View;

// Triggers unbind verification code request when send-code button is tapped.
class SendCodeClickListener extends NoDoubleClickListener {
    final UnbindDialog dialog;

    SendCodeClickListener(UnbindDialog dialog) {
        this.dialog = dialog;
    }

    public void onNoDoubleClick(View view) {
        this.dialog.requestCode();
    }
}
