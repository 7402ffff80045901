/*
 * Start-game handler for binding. It validates before sending: an invalid phone posts 3, an empty
 * code posts 5, and only then does submitBind run.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class StartGameClickListener extends NoDoubleClickListener {
    final PhoneBindDialog dialog;

    StartGameClickListener(PhoneBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        String verifyCode = dialog.codeEdit.getText().toString();
        // The phone is checked before the code, so a bad number with an empty code shows only the
        // phone error.
        if (!AppContextHolder.isValidPhone(dialog.phone)) {
            dialog.postMessage(3, "");
        } else if (verifyCode.isEmpty()) {
            dialog.postMessage(5, "");
        } else {
            dialog.submitBind();
        }
    }

}
