/*
 * Confirm-button handler that sends the registration request through QuickLoginDialog.register
 * after the base class's onNoDoubleClick.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class SureClickListener extends NoDoubleClickListener {
    final QuickLoginDialog dialog;

    SureClickListener(QuickLoginDialog dialog) {
        this.dialog = dialog;
    }
    public void onNoDoubleClick(View view) {
        super.onNoDoubleClick(view);
        this.dialog.register();
    }
}
