/*
 * Each test begins with a guest logged in by quick login after a fresh launch, then exercises what
 * follows. The tests cover a relaunch that reuses the saved account, choosing and deleting saved
 * accounts, logging out by switching, quitting, and the floating ball following MainActivity's
 * lifecycle. login() reads the last Unity message for a callback, checks its session against
 * UserSession and returns the uid, so tests can compare identities across logins.
 */
package com.pelronix.kzwg.wmgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belsanex.ganga.yijie.sdk.AppContextHolder;
import com.belsanex.ganga.yijie.sdk.HotspotManager;
import com.belsanex.ganga.yijie.sdk.UserSession;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Host;

/** What follows a login, as a player and Unity's script go through it. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    private Host host;

    @Before
    public void guestLogsIn() throws Exception {
        UserSession.setSessionId(""); // a new install: no saved session (statics outlive a test here)
        host = Host.launch();
        MainActivity.doSdkLogin("OnLogin");
        host.idle();
        host.tap("quick_login_parent");
        host.tap("sure_btn");
    }

    @Test
    public void nextLaunchLogsTheSavedAccountInAgain() throws Exception {
        long uid = login("OnLogin");
        // MainActivity is taken through pause, stop and destroy, and the user id is zeroed below,
        // so only the saved file can restore the account.
        host.main().pause().stop().destroy();
        UserSession.setSessionId(""); // a new process: the session is only in the saved file
        UserSession.setUserId(0);
        host = Host.launch();
        MainActivity.doSdkLogin("OnReturn");
        host.idle();
        // The login screen must be prefilled with the saved username, and next_step alone must log
        // back in as the same uid.
        assertEquals(UserSession.getUsername(), ((TextView) host.find("phone_edit")).getText().toString());
        host.tap("next_step");
        assertEquals(uid, login("OnReturn"));
    }

    @Test
    public void anotherSavedAccountIsChosenAndOneDeleted() throws Exception {
        long guest = login("OnLogin");
        String guestName = UserSession.getUsername();
        Host.platform.addAccount("keeper6", "secret123");
        MainActivity.doSdkSwitchAccount();
        host.idle();
        host.tap("account_login");
        host.type("account_edit", "keeper6");
        host.type("paw_edit", "secret123");
        host.tap("account_login_btn");
        login("OnLogin");

        MainActivity.doSdkSwitchAccount();
        host.idle();
        // bottom_key opens the saved-account list. "history_account <name>" finds the row whose
        // parent shows the guest's name.
        host.tap("bottom_key");
        host.tap("history_account " + guestName);
        host.tap("account_login_btn");
        assertEquals(guest, login("OnLogin"));

        MainActivity.doSdkSwitchAccount();
        host.idle();
        host.tap("bottom_key");
        // Delete is chosen on keeper6's row and confirmed with sure_tv. show() dumps the top
        // window's text, so the deleted name must be gone and the guest's must remain.
        host.tap("clear_account_btn keeper6");
        host.tap("sure_tv");
        assertFalse(host.show().contains("keeper6"));
        assertTrue(host.show().contains(guestName));
    }

    @Test
    public void switchLogsOutAndLoginReopensForTheStoredCallback() throws Exception {
        long uid = login("OnLogin");
        int before = UnityPlayer.sent.size();
        MainActivity.doSdkSwitchAccount();
        host.idle();
        // Switching while logged in must first log out, shown by the LogDetail line, and must hide
        // the ball.
        assertTrue(UnityPlayer.sent.subList(before, UnityPlayer.sent.size()).contains("_sdkmanager.LogDetail wm:登出成功"));
        assertFalse(HotspotManager.getInstance().isShowing());
        // Backing out of the login dialog answers the stored OnLogin callback with an empty
        // message.
        host.back();
        assertEquals("_sdkmanager.OnLogin ", last());

        MainActivity.doSdkSwitchAccount(); // logged out: straight to login
        host.idle();
        host.tap("next_step");
        assertEquals(uid, login("OnLogin"));
    }

    @Test
    public void quitAnswersTheCallback() throws Exception {
        MainActivity.doSdkQuit("OnQuit");
        host.idle();
        assertEquals("_sdkmanager.OnQuit ", last());
        assertFalse(AppContextHolder.isLoggedIn()); // the SDK cleaned up at exit
    }

    @Test
    public void lifecycleHidesAndShowsTheBall() throws Exception {
        assertTrue(HotspotManager.getInstance().isShowing());
        // Pausing hides the ball and resuming shows it again; idle lets the posted work that shows
        // it run. Stop and restart behave the same way, and destroy also logs out.
        host.main().pause();
        assertFalse(HotspotManager.getInstance().isShowing());
        host.main().resume();
        host.idle();
        assertTrue(HotspotManager.getInstance().isShowing());
        host.main().pause().stop();
        assertFalse(HotspotManager.getInstance().isShowing());
        host.main().restart().resume();
        host.idle();
        assertTrue(HotspotManager.getInstance().isShowing());
        host.main().pause().stop().destroy();
        host.idle();
        assertFalse(HotspotManager.getInstance().isShowing());
        assertFalse(AppContextHolder.isLoggedIn());
    }

    /** The callback's last message is {"uid":..,"session":..} of the session the app now holds; the uid. */
    private static long login(String callback) throws Exception {
        String line = last();
        assertTrue(line, line.startsWith("_sdkmanager." + callback + " {"));
        JSONObject user = new JSONObject(line.substring(line.indexOf('{')));
        assertEquals(UserSession.getSessionId(), user.getString("session"));
        // getLong throws if uid is missing, which fails the test.
        return user.getLong("uid");
    }

    private static String last() {
        return UnityPlayer.sent.get(UnityPlayer.sent.size() - 1);
    }
}
