/*
 * Debounced click handler that forwards a click to the owning PhoneLoginDialog's handleBack, after
 * the base class's onNoDoubleClick has run.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class BackClickListener extends NoDoubleClickListener {
   final PhoneLoginDialog dialog;

   BackClickListener(PhoneLoginDialog dialog) {
      this.dialog = dialog;
   }

   public void onNoDoubleClick(View view) {
      super.onNoDoubleClick(view);
      this.dialog.handleBack();
   }
}
