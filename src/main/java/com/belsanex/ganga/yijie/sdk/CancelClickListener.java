/*
 * Click handler for the quick-login dialog's cancel button; it only dismisses that dialog, and
 * sends no request and calls no callback.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class CancelClickListener extends NoDoubleClickListener {
    final QuickLoginDialog dialog;

    CancelClickListener(QuickLoginDialog dialog) {
        this.dialog = dialog;
    }

    public void onNoDoubleClick(View view) {
        super.onNoDoubleClick(view);
        this.dialog.dismiss();
    }
}
