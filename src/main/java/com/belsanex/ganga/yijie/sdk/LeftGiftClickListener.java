/*
 * Handles the gift item on the left-side menu. In SDK mode 2 it closes the floating menu and shows
 * PhoneInputDialog. In every other mode it starts GiftListActivity from the current activity,
 * after the base class's onNoDoubleClick has run.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.Intent;
import android.view.View;

import com.belsanex.ganga.usercenter.activity.GiftListActivity;

class LeftGiftClickListener extends NoDoubleClickListener {
    final HotspotMenuDialog menu;

    LeftGiftClickListener(HotspotMenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onNoDoubleClick(View view) {
        super.onNoDoubleClick(view);
        if (UserSession.getSdkMode() == 2) {
            YijieSdk.getInstance().closeFloatingMenu();
            new PhoneInputDialog(YijieSdk.getInstance().currentActivity).show();
        }else {
            Intent intent = new Intent();
            intent.setClass(YijieSdk.getInstance().currentActivity, GiftListActivity.class);
            YijieSdk.getInstance().currentActivity.startActivity(intent);
        }
    }
}
