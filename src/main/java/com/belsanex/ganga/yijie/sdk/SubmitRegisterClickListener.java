/*
 * Reads the three trimmed inputs and runs both validators. It shows only the first problem found
 * and submits only when all checks pass.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

// Validates form then submits real-name registration.
class SubmitRegisterClickListener extends NoDoubleClickListener {
    final RealNameRegisterDialog dialog;

    SubmitRegisterClickListener(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public void onNoDoubleClick(View view) {
        String realName = this.dialog.realNameInput.getText().toString().trim();
        String idNumber = this.dialog.idCardInput.getText().toString().trim();
        String phoneNumber = this.dialog.phoneInput.getText().toString().trim();
        Logger.log("RealNameRegisterDialog #realName=" + realName + " #idNumber=" + idNumber);
        String realNameValidation = this.dialog.validateRealName(realName);
        String idValidation = this.dialog.validateIdCard(idNumber);
        // Checks run phone, then name, then ID: with a blank phone and an empty name, only the
        // phone toast appears even though both validators already ran.
        if (!StringUtil.isNotBlank(phoneNumber)) {
            ToastUtil.show(this.dialog.activity, "请输入正确的手机号码");
        } else if (realNameValidation != null) {
            ToastUtil.show(this.dialog.activity, realNameValidation);
        } else if (idValidation != null) {
            ToastUtil.show(this.dialog.activity, idValidation);
        } else {
            this.dialog.submitRegistration(realName, idNumber, phoneNumber);
        }
    }
}
