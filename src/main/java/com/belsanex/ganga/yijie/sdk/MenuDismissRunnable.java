/*
 * Dismisses the manager's current menu when onMenuClick posts it 70 ms after the items start
 * collapsing.
 */
package com.belsanex.ganga.yijie.sdk;

class MenuDismissRunnable implements Runnable {
    final HotspotManager hotspot;

    MenuDismissRunnable(HotspotManager hotspot) {
        this.hotspot = hotspot;
    }

    @Override
    public void run() {
        hotspot.menu.dismiss();
    }
}
