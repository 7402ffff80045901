/*
 * Opens customer service on the current activity for the left-side service item in every SDK mode,
 * unlike the gift and user-center items.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class LeftServiceClickListener extends NoDoubleClickListener {
    final HotspotMenuDialog menu;

    LeftServiceClickListener(HotspotMenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onNoDoubleClick(View view) {
        super.onNoDoubleClick(view);
        YijieSdk.getInstance().openCustomerService(YijieSdk.getInstance().currentActivity);
    }
}
