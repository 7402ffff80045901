/*
 * Handles the next-step tap of PhoneInputDialog. It reads the dialog's phone field; if
 * AppContextHolder accepts the number, it replaces that dialog with a PhoneBindDialog for the
 * number.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class PhoneBindNextClickListener extends NoDoubleClickListener {
    final PhoneInputDialog dialog;

    PhoneBindNextClickListener(PhoneInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        String phone = dialog.phoneEdit.getText().toString();
        if (AppContextHolder.isValidPhone(phone)) {
            dialog.dismiss();
            new PhoneBindDialog(dialog.activity, phone).show();
        } else {
            // An invalid number only shows a toast asking for a correct phone number, and the
            // input dialog stays open.
            ToastUtil.show(dialog.activity, "请输入正确的手机号码");
        }
    }
}
