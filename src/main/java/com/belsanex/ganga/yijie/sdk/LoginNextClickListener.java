/*
 * Handles the next button. It proceeds only when the phone field still holds exactly
 * currentAccount, and otherwise shows a toast asking for a correct username; currentAccount must
 * be non-null, which means the history was non-empty.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class LoginNextClickListener extends NoDoubleClickListener {
   final HistoryLoginDialog dialog;

   LoginNextClickListener(HistoryLoginDialog dialog) {
      this.dialog = dialog;
   }

   public void onNoDoubleClick(View view) {
      super.onNoDoubleClick(view);
      if(!this.dialog.currentAccount.equals(HistoryLoginDialog.phoneEdit.getText().toString())) {
         ToastUtil.show(this.dialog.activity, "请输入正确的用户名");
      } else if(this.dialog.currentAccount.contains("")) {
         this.dialog.registerUsername();
      } else {
         this.dialog.loginByAccount();
      }

   }
}
