package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class AccountLoginClickListener22 extends NoDoubleClickListener {
   final HistoryLoginDialog dialog;

   AccountLoginClickListener22(HistoryLoginDialog dialog) {
      this.dialog = dialog;
   }

   public void onNoDoubleClick(View view) {
      super.onNoDoubleClick(view);
      this.dialog.dismiss();
      (new LoginDialog(this.dialog.activity, false, "")).show();
   }
}
