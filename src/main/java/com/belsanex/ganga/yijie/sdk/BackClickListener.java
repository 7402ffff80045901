package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class BackClickListener extends NoDoubleClickListener {
   final LoginDialog2 dialog;

   BackClickListener(LoginDialog2 dialog) {
      this.dialog = dialog;
   }

   public void onNoDoubleClick(View view) {
      super.onNoDoubleClick(view);
      this.dialog.handleBack();
   }
}
