package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class ShowFlowClickListener extends NoDoubleClickListener {
    final PhoneRegisterDialog dialog;

    ShowFlowClickListener(PhoneRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        dialog.dismiss();
        new LoginDialog(dialog.activity, true, "").show();
    }
}
