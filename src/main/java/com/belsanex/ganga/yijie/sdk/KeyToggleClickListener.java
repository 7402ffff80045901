/*
 * Toggles the history dropdown from the arrow control. The shared HistoryLoginDialog.dropdownOpen
 * flag decides the direction, and the arrow drawable is swapped to match.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class KeyToggleClickListener implements View.OnClickListener {
   final HistoryLoginDialog dialog;

   KeyToggleClickListener(HistoryLoginDialog dialog) {
      this.dialog = dialog;
   }

   public void onClick(View view) {
      if(HistoryLoginDialog.dropdownOpen) {
         this.dialog.keyImage.setBackgroundResource(ResourceUtil.getDrawable(this.dialog.activity, "bottom_key"));
         this.dialog.historyListParent.setVisibility(View.GONE);
         HistoryLoginDialog.dropdownOpen = false;
      } else {
         // A fresh adapter is built on each open, so it reflects the current historyAccounts list;
         // each new adapter also gets a deletion listener.
         this.dialog.historyAdapter = new HistoryAccountAdapter(this.dialog.activity, this.dialog.historyAccounts);
         this.dialog.historyAdapter.setOnAccountDeletedListener(new HistoryAccountDeletedListener(this));
         this.dialog.historyList.setAdapter(this.dialog.historyAdapter);
         this.dialog.historyListParent.setVisibility(View.VISIBLE);
         this.dialog.keyImage.setBackgroundResource(ResourceUtil.getDrawable(this.dialog.activity, "bottom_up_key"));
         HistoryLoginDialog.dropdownOpen = true;
      }

   }
}
