/*
 * Lets a QuickLoginDialog close the PhoneLoginDialog it was opened from once registration
 * succeeds.
 */
package com.belsanex.ganga.yijie.sdk;

class DismissCallback implements QuickLoginDialog.Callback {
    final QuickLoginClickListener listener;

    DismissCallback(QuickLoginClickListener listener) {
        this.listener = listener;
    }

    public void onConfirm() {
        this.listener.dialog.dismiss();
    }
}
