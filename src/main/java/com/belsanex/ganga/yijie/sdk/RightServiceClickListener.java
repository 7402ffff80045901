/*
 * Opens customer service on the current activity for the right-side service item in every SDK
 * mode, unlike the gift and user-center items.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class RightServiceClickListener extends NoDoubleClickListener {
    final HotspotMenuDialog menu;

    RightServiceClickListener(HotspotMenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onNoDoubleClick(View view) {
        super.onNoDoubleClick(view);
        YijieSdk.getInstance().openCustomerService(YijieSdk.getInstance().currentActivity);
    }
}
