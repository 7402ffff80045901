/*
 * A guest created by quick login binds a phone number through the floating menu. The test then
 * checks four things: Unity gets the guest's own login line again, the final tap sends exactly two
 * messages, the session's username becomes the phone number, and the saved account history holds
 * only that number.
 */
package com.belsanex.ganga.yijie.sdk;

import com.pelronix.kzwg.wmgm.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubs.Host;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GuestBindPhoneTest {
    @Test
    public void guestBindsPhoneFromTheFloatingMenu() throws Exception {
        Host host = Host.launch();
        MainActivity.doSdkLogin("OnLogin");
        host.idle();
        host.tap("quick_login_parent");
        host.tap("sure_btn");
        // The guest's login line is kept here so it can be compared with the line Unity receives
        // after binding.
        String guestLogin = UnityPlayer.sent.get(UnityPlayer.sent.size() - 1);

        host.tap("FloatingMenuView");
        host.tap("left_own_center_parent");
        host.type("phone_edit", "13800000241");
        try {
            host.tap("next_step");
        } catch (StringIndexOutOfBoundsException hiddenColour) { // Color.parseColor("") once the code is sent
            host.idle();
        }
        host.type("code_edit", Host.platform.lastCode("13800000241"));
        // The count is taken just before the last tap, so the size check below covers only the
        // messages that tap causes.
        int sent = UnityPlayer.sent.size();
        host.tap("start_game_btn");

        // the same uid and session again, now under the phone's name
        assertEquals(guestLogin, UnityPlayer.sent.get(UnityPlayer.sent.size() - 1));
        assertEquals(sent + 2, UnityPlayer.sent.size());
        assertEquals("13800000241", UserSession.getUsername());
        assertEquals(Collections.singletonList("13800000241"), HistoryAccountStore.loadHistoryAccounts(host.top()));
    }
}
