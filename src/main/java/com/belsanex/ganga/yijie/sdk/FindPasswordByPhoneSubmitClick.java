/*
 * Checks the reset form before resetPassword is called, in a fixed order. An empty code gives
 * message 4. A countdown that has ended or never started gives 5. A password rejected by
 * AppContextHolder.isValidPassword gives 3. The request is sent only when every check passes.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class FindPasswordByPhoneSubmitClick extends NoDoubleClickListener {
    final FindPasswordByPhoneDialog dialog;

    FindPasswordByPhoneSubmitClick(FindPasswordByPhoneDialog dialog) {
        this.dialog = dialog;
    }

    public void onNoDoubleClick(View view) {
        String password = dialog.passwordInput.getText().toString();
        String code = dialog.codeInput.getText().toString();
        if (code.isEmpty()) {
            dialog.sendMessage(4, "");
        } else {
            // counting is false both before any code is sent and after the countdown ends, so a
            // code is accepted only while the timer runs.
            if (!dialog.counting) {
                dialog.sendMessage(5, "");
                return;
            }

            boolean isValidPassword = AppContextHolder.isValidPassword(password);
            if (!isValidPassword) {
                dialog.sendMessage(3, "");
            } else {
                dialog.resetPassword();
            }
        }

    }
}
