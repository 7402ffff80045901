package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class AccountLoginClickListener2 extends NoDoubleClickListener {
   final PhoneLoginDialog dialog;

   AccountLoginClickListener2(PhoneLoginDialog dialog) {
      this.dialog = dialog;
   }

   public void onNoDoubleClick(View view) {
      super.onNoDoubleClick(view);
      this.dialog.dismiss();
      (new LoginDialog(this.dialog.activity, true, "")).show();
   }
}
