/*
 * Follows the snap animation that onHotspotMoved starts. While it runs, state is Animating and
 * dockSide is Invalid. At the end it takes the dock side from the target rect and sets state back
 * to Close.
 */
package com.belsanex.ganga.yijie.sdk;

import android.animation.Animator;
import android.graphics.Rect;

class HotspotMoveListener implements Animator.AnimatorListener {
    final Rect targetRect;
    final HotspotManager hotspot;

    HotspotMoveListener(HotspotManager hotspot, Rect targetRect) {
        this.hotspot = hotspot;
        this.targetRect = targetRect;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        HotspotManager.state = HotspotManager.HotspotState.Animating;
        HotspotManager.dockSide = HotspotManager.DockSide.Invalid;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A target left of 0 gives Left and a right edge equal to the screen width gives Right;
        // otherwise dockSide stays Invalid and only a log line is written.
        if (targetRect.left == 0) {
            HotspotManager.dockSide = HotspotManager.DockSide.Left;
        } else if (targetRect.right == hotspot.getScreenWidth()) {
            HotspotManager.dockSide = HotspotManager.DockSide.Right;
        } else {
            Logger.log("End move hostpot : INVALID Direction");
        }

        HotspotManager.state = HotspotManager.HotspotState.Close;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        HotspotManager.state = HotspotManager.HotspotState.Close;
    }
}
