/*
 * Switches from phone login to account login: it dismisses PhoneLoginDialog and opens LoginDialog
 * with true and an empty string.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class PhoneLoginToAccountClickListener extends NoDoubleClickListener {
   final PhoneLoginDialog dialog;

   PhoneLoginToAccountClickListener(PhoneLoginDialog dialog) {
      this.dialog = dialog;
   }

   public void onNoDoubleClick(View view) {
      super.onNoDoubleClick(view);
      this.dialog.dismiss();
      (new LoginDialog(this.dialog.activity, true, "")).show();
   }
}
