/*
 * Starts a login from LoginDialog. A name containing the guest marker goes to doGuestLogin only if
 * it equals lastAccount, so a guest can log in only as the picked or prefilled account. Any other
 * name is checked by validateInput and is sent by doLogin only when no error text comes back.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class LoginButtonClick extends NoDoubleClickListener {
    final LoginDialog dialog;

    LoginButtonClick(LoginDialog dialog) {
        this.dialog = dialog;
    }

    public void onNoDoubleClick(View view) {
        super.onNoDoubleClick(view);
        String enteredAccount = this.dialog.accountEdit.getText().toString().trim();
        boolean isGuest = enteredAccount.contains("游客");
        if (isGuest) {
            // This compares the untrimmed text, while the guest test above used the trimmed text,
            // so surrounding spaces make the match fail.
            if (this.dialog.lastAccount.equals(this.dialog.accountEdit.getText().toString())) {
                this.dialog.doGuestLogin();
            } else {
                ToastUtil.show(this.dialog.activity, "请输入正确的用户名");
            }
        } else {
            String account = this.dialog.accountEdit.getText().toString().trim();
            String password = this.dialog.passwordEdit.getText().toString();
            String error = this.dialog.validateInput(account, password);
            if (error != null) {
                ToastUtil.show(this.dialog.activity, error);
            } else {
                this.dialog.doLogin();
            }
        }

    }
}
