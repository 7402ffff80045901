/*
 * Per-frame listener for the snap animation: writes the animated left into the icon window's
 * params, lays the window out again through updateDockAndLayout and moves the icon's position to
 * the new centre.
 */
package com.belsanex.ganga.yijie.sdk;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.WindowManager;

class HotspotPositionUpdater implements ValueAnimator.AnimatorUpdateListener {
    final HotspotManager hotspot;

    HotspotPositionUpdater(HotspotManager hotspot) {
        this.hotspot = hotspot;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast relies on the animator being built with ValueAnimator.ofInt, as onHotspotMoved
        // does.
        int newLeft = (Integer)valueAnimator.getAnimatedValue();
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)HotspotManager.hotspotView.getLayoutParams();
        layoutParams.x = newLeft;
        hotspot.updateDockAndLayout(layoutParams);

        Rect b = HotspotManager.getBounds(layoutParams);
        HotspotManager.hotspotView.position.x = b.centerX();
        HotspotManager.hotspotView.position.y = b.centerY();
    }
}
