/*
 * Leaves the history login screen for the account login screen, opening a new LoginDialog with
 * false and an empty last account.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class HistoryLoginToAccountClickListener extends NoDoubleClickListener {
   final HistoryLoginDialog dialog;

   HistoryLoginToAccountClickListener(HistoryLoginDialog dialog) {
      this.dialog = dialog;
   }

   public void onNoDoubleClick(View view) {
      super.onNoDoubleClick(view);
      this.dialog.dismiss();
      (new LoginDialog(this.dialog.activity, false, "")).show();
   }
}
