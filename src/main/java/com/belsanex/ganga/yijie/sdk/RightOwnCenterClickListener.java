/*
 * Handles the user-center item on the right-side menu: SDK mode 2 closes the floating menu and
 * shows PhoneInputDialog, and other modes open the user center on the current activity.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class RightOwnCenterClickListener extends NoDoubleClickListener {
    final HotspotMenuDialog menu;

    RightOwnCenterClickListener(HotspotMenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onNoDoubleClick(View view) {
        super.onNoDoubleClick(view);
        if (UserSession.getSdkMode() == 2) {
            YijieSdk.getInstance().closeFloatingMenu();
            new PhoneInputDialog(YijieSdk.getInstance().currentActivity).show();
        }else {
            YijieSdk.getInstance().openUserCenter(YijieSdk.getInstance().currentActivity);
        }
    }
}
