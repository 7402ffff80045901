package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class ShowNoticeClickListener extends NoDoubleClickListener {
   final PhoneRegisterDialog dialog;

   ShowNoticeClickListener(PhoneRegisterDialog dialog) {
      this.dialog = dialog;
   }

   public void onNoDoubleClick(View view) {
      super.onNoDoubleClick(view);
      (new AgreementDialog(this.dialog.activity, true)).show();
   }
}
