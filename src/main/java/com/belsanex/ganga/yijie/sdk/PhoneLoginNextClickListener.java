/*
 * Handles the next-step tap of PhoneLoginDialog. A number that AppContextHolder accepts replaces
 * that dialog with a PhoneRegisterDialog for the number; anything else only shows a toast and
 * keeps the dialog.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class PhoneLoginNextClickListener extends NoDoubleClickListener {
    final PhoneLoginDialog dialog;

    PhoneLoginNextClickListener(PhoneLoginDialog dialog) {
        this.dialog = dialog;
    }

    public void onNoDoubleClick(View view) {
        super.onNoDoubleClick(view);
        String phone = this.dialog.phoneEdit.getText().toString();
        if (AppContextHolder.isValidPhone(phone)) {
            this.dialog.dismiss();
            (new PhoneRegisterDialog(this.dialog.activity, phone)).show();
        } else {
            ToastUtil.show(this.dialog.activity, "请输入正确的手机号码");
        }
    }
}
