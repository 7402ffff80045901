package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class PhoneLoginToAccountClickListener extends NoDoubleClickListener {
   final LoginDialog2 dialog;

   PhoneLoginToAccountClickListener(LoginDialog2 dialog) {
      this.dialog = dialog;
   }

   public void onNoDoubleClick(View view) {
      super.onNoDoubleClick(view);
      this.dialog.dismiss();
      (new LoginDialog(this.dialog.activity, true, "")).show();
   }
}
