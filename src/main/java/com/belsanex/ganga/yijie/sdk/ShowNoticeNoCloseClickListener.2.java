package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class ShowNoticeNoCloseClickListener extends NoDoubleClickListener {
   final PhoneRegisterDialog dialog;

   ShowNoticeNoCloseClickListener(PhoneRegisterDialog dialog) {
      this.dialog = dialog;
   }

   public void onNoDoubleClick(View view) {
      super.onNoDoubleClick(view);
      (new AgreementDialog(this.dialog.activity, false)).show();
   }
}
