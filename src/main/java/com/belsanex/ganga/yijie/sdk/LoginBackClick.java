/*
 * Back button of LoginDialog. After the double-click guard it hands off to showNextDialog, the
 * same path the back key takes.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class LoginBackClick extends NoDoubleClickListener {
    final LoginDialog dialog;

    LoginBackClick(LoginDialog dialog) {
        this.dialog = dialog;
    }

    public void onNoDoubleClick(View view) {
        super.onNoDoubleClick(view);
        dialog.showNextDialog();
    }
}
