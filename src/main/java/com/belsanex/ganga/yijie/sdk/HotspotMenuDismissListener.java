/*
 * Returns the icon from its menu look via hideMenu after the menu dialog is dismissed, reading the
 * static hotspotView rather than the stored manager.
 */
package com.belsanex.ganga.yijie.sdk;

class HotspotMenuDismissListener implements HotspotMenuDialog.MenuDismissCallback {
    final HotspotManager hotspot;

    HotspotMenuDismissListener(HotspotManager hotspot) {
        this.hotspot = hotspot;
    }

    @Override
    public void onDismiss() {
        HotspotManager.hotspotView.hideMenu();
    }
}
