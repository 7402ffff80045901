package com.belsanex.ganga.yijie.sdk;

import android.os.SystemClock;
import android.view.View;

/**
 * Lets one click through per interval and hands it to onNoDoubleClick; taps that follow within
 * the interval are dropped.
 */
public class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public void onNoDoubleClick(View v) {
    }
}
