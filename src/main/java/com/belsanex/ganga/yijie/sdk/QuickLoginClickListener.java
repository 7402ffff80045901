/*
 * Opens a QuickLoginDialog over the phone-login dialog and gives it a DismissCallback, so a
 * successful quick registration also closes this PhoneLoginDialog.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class QuickLoginClickListener extends NoDoubleClickListener {
   final PhoneLoginDialog dialog;

   QuickLoginClickListener(PhoneLoginDialog dialog) {
      this.dialog = dialog;
   }

   public void onNoDoubleClick(View view) {
      super.onNoDoubleClick(view);
      QuickLoginDialog quickLoginDialog= new QuickLoginDialog(this.dialog.activity);
      quickLoginDialog.setCallback(new DismissCallback(this));
      quickLoginDialog.show();
   }
}
