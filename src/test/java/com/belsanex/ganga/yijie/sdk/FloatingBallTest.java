/*
 * A single Robolectric test logs in a new account, then checks the ball's gift badge and that a
 * drag snaps the ball to the right edge. It also checks that the menu's entries open the user
 * centre, gift list and customer service, and that coming back shows the ball where it was left.
 */
package com.belsanex.ganga.yijie.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;
import android.widget.TextView;

import com.belsanex.ganga.usercenter.activity.CustomerServiceActivity;
import com.belsanex.ganga.usercenter.activity.GiftListActivity;
import com.belsanex.ganga.usercenter.activity.UserCenterActivity;
import com.pelronix.kzwg.wmgm.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Host;

/** The floating ball after login, dragged to an edge, and its menu. */
@RunWith(RobolectricTestRunner.class)
public class FloatingBallTest {
    @Test
    public void ballShowsGiftsSnapsToAnEdgeAndOpensTheMenu() throws Exception {
        UserSession.setSessionId("");
        Host host = Host.launch();
        Host.platform.addAccount("balluser1", "pass1234");
        MainActivity.doSdkLogin("OnLogin");
        host.idle();
        host.tap("account_login");
        host.type("account_edit", "balluser1");
        host.type("paw_edit", "pass1234");
        host.tap("account_login_btn");
        // The badge lives in HotspotManager.hotspotView, not in the activity, and must show 2.
        TextView badge = HotspotManager.hotspotView.findViewById(ResourceUtil.getId(host.top(), "float_num_tv"));
        assertEquals("2", badge.getText().toString());

        // After a drag by 200 and 80 the ball must dock right: its x equals the screen width minus
        // the ball's own width.
        host.drag("FloatingMenuView", 200, 80);
        WindowManager.LayoutParams ball = (WindowManager.LayoutParams) HotspotManager.hotspotView.getLayoutParams();
        assertEquals(HotspotManager.getInstance().getScreenWidth() - ball.width, ball.x);
        assertEquals(HotspotManager.DockSide.Right, HotspotManager.dockSide);
        // The position is saved so the test can check that opening and closing the user centre
        // puts the ball back at the same x and y.
        int x = ball.x, y = ball.y;

        host.tap("FloatingMenuView");
        // Once the ball is docked right, the menu uses right_-prefixed ids, its gift count
        // included.
        assertEquals("2", ((TextView) host.find("right_gift_num_tv")).getText().toString());
        host.tap("right_own_center_parent");
        assertTrue(host.top() instanceof UserCenterActivity);
        host.back();
        ball = (WindowManager.LayoutParams) HotspotManager.hotspotView.getLayoutParams();
        assertEquals(x, ball.x); // shown again where it was left
        assertEquals(y, ball.y);

        host.tap("FloatingMenuView");
        host.tap("right_game_gift_parent");
        assertTrue(host.top() instanceof GiftListActivity);
        host.back();
        host.tap("FloatingMenuView");
        host.tap("right_service_parent");
        assertTrue(host.top() instanceof CustomerServiceActivity);
    }
}
