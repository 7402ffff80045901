/*
 * Maps the codes posted by UnbindDialog.postResult to toasts and closes the dialog only on
 * success.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Message;

// Handles unbind result messages from the background HTTP thread.
// what=1: unbind success; what=2: server error (has message); what=5: empty code;
// what=6: expired code; what=7: network error.
class UnbindResultHandler extends Handler {
    final UnbindDialog dialog;

    UnbindResultHandler(UnbindDialog dialog) {
        this.dialog = dialog;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Dismiss runs first, and the override also cancels the countdown timer, before
                // the success toast.
                this.dialog.dismiss();
                ToastUtil.show(this.dialog.context, ResourceUtil.getString(this.dialog.context, "sf_unbind_success"));
                return;
            case 2:
                // The cast holds because postResult always stores a String in obj.
                String errorMessage = (String) message.obj;
                if (errorMessage == null || errorMessage.isEmpty()) {
                    errorMessage = "";
                }
                ToastUtil.show(this.dialog.context, errorMessage);
                return;
            case 5:
                ToastUtil.show(this.dialog.context, ResourceUtil.getString(this.dialog.context, "sf_verify_code_error"));
                return;
            // Code 6 comes both from UnbindClickListener when no countdown is running and from a
            // server result of 2, and both cases show the same timeout text.
            case 6:
                ToastUtil.show(this.dialog.context, ResourceUtil.getString(this.dialog.context, "sf_code_timeout"));
                return;
            case 7:
                ToastUtil.show(this.dialog.context, ResourceUtil.getString(this.dialog.context, "sf_network_error"));
                return;
            default:
                return;
        }
    }
}
