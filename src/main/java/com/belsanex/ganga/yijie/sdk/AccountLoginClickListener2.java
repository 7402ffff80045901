package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class AccountLoginClickListener2 extends NoDoubleClickListener {
   final LoginDialog2 dialog;

   AccountLoginClickListener2(LoginDialog2 dialog) {
      this.dialog = dialog;
   }

   public void onNoDoubleClick(View view) {
      super.onNoDoubleClick(view);
      this.dialog.dismiss();
      (new LoginDialog(this.dialog.activity, true, "")).show();
   }
}
