/*
 * Main-thread handler that acts on message 0. If overlays are allowed, it shows the floating view
 * through the bound service. Otherwise it shows a permission prompt at most once per calendar day.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

class FloatHandler extends Handler {
  final YijieSdk owner;

  FloatHandler(YijieSdk owner) {
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // Message 0 is what GiftListCallback posts once the gift query ends, whether it succeeded or
      // failed.
      case 0:
        if (owner.canDrawOverlays(owner.hostActivity)) {
          if (owner.floatingService != null) {
            try {
              owner.floatingService.showFloatingView();

            } catch (RemoteException e) {
              e.printStackTrace();
            }
          } else {
            Logger.log("show floating view before initialization completed.");
          }
        } else {
          // The date saved after showing the prompt makes this check true for the rest of that
          // day, so a refused permission is asked for once a day.
          if (!owner.isFloatingShownToday(owner.hostActivity)) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(owner.hostActivity);
            builder.setTitle("悬浮窗权限");
            builder.setMessage("请在设置中打开该应用的悬浮窗权限！");
            ConfirmDialog dialog = builder.create(true);
            builder.setOkButton(android.R.string.ok, new DismissClickListener(this));
            dialog.show();

            owner.saveTodayDate(owner.hostActivity);
          }
        }
        break;

      default:
        break;
    }
  }
}
