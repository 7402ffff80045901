/*
 * Runs a once-a-second poll on this handler's thread. For message 0 it shows the floating view
 * held in SFService.mHotspot when service.isSelf() is true, or hides it otherwise, in both cases
 * only while the service's isShow flag is set. It then posts the next message 0 to
 * service.mHandler.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Message;

import com.belsanex.ganga.usercenter.buoy.SFService;

public class HotspotHandler extends Handler {

    final SFService service;

    public HotspotHandler(SFService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The isShowing() checks stop show or hide from being repeated on every tick, so
                // each call happens only when the visibility actually has to change.
                if (service.isSelf()) {
                    if (service.isShow && !SFService.mHotspot.isShowing()) {
                        SFService.mHotspot.showFloatingView();
                        Logger.log("mHandler: # show #  floating view");
                    }
                } else {
                    if (service.isShow && SFService.mHotspot.isShowing()) {
                        SFService.mHotspot.hideFloatingView();
                        Logger.log("mHandler: # hide #  floating view");
                    }
                }
                // Reposted whichever branch ran, so the check repeats about every 1000 ms; any
                // other message code is ignored.
                service.mHandler.sendEmptyMessageDelayed(0, 1000);
                break;
            default:
                break;
        }
    }
}
