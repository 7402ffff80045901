/*
 * Countdown whose finish collapses the floating icon to an edge drawable; its ticks do nothing.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.CountDownTimer;

final class WindowSwitchTimer extends CountDownTimer {

    WindowSwitchTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // 隐藏浮标控件
        Logger.log("mWindowchangView onFinish");
        // Skipped while timerPending is set (for example while the menu is open) or while the icon
        // is moving. Otherwise timerPending is set, so the icon does not collapse again until
        // showFloatingView clears it.
        if (!FloatingMenuView.timerPending && !FloatingMenuView.isMoving) {
            FloatingMenuView.needsRefresh = true;
            FloatingMenuView.isAutoHide = false;

            FloatingMenuView.timerPending = true;
            // On a 1080 px wide screen, a hotspotX from 0 to 539 picks collapseToRight, and 540 or
            // more picks collapseToLeft.
            if (HotspotManager.hotspotX < HotspotManager.getInstance().getScreenWidth() / 2) {
                FloatingMenuView.contentView.collapseToRight();
            } else {
                FloatingMenuView.contentView.collapseToLeft();
            }
            FloatingMenuView.contentView.invalidate();
        }

    }
}
