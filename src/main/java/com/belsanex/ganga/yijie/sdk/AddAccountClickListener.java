/*
 * Handles the add-account control in the history login dialog by closing that dialog and then
 * opening a PhoneLoginDialog built with the "login_ever" tag.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class AddAccountClickListener extends NoDoubleClickListener {
final HistoryLoginDialog dialog;

   AddAccountClickListener(HistoryLoginDialog dialog) {
      this.dialog = dialog;
   }

   public void onNoDoubleClick(View view) {
      super.onNoDoubleClick(view);
      this.dialog.dismiss();
      (new PhoneLoginDialog(this.dialog.activity,"login_ever")).show();
   }
}
