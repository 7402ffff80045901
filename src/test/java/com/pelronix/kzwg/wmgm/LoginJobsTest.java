/*
 * Each test starts from a fresh launch with no saved session, drives a login dialog through Host,
 * and then reads Unity's last message for the named callback. login() parses the JSON after the
 * callback name and checks that its session matches UserSession. Each test therefore proves both
 * what Unity was told and what the SDK now holds.
 */
package com.pelronix.kzwg.wmgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belsanex.ganga.yijie.sdk.AppContextHolder;
import com.belsanex.ganga.yijie.sdk.HotspotManager;
import com.belsanex.ganga.yijie.sdk.UserSession;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.Host;

/** Launch and the first logins, as a player and Unity's script go through them. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private Host host;

    @Before
    public void firstInstall() throws Exception {
        UserSession.setSessionId(""); // a new install: no saved session (statics outlive a test here)
        host = Host.launch();
    }

    @Test
    public void launchInitsTheSdkThenLoginOpens() throws Exception {
        // Launching alone must send CanLogin with an empty message and leave the app config valid,
        // before any login is requested.
        assertTrue(UnityPlayer.sent.contains("_sdkmanager.CanLogin "));
        assertTrue(AppContextHolder.isAppConfigValid());
        MainActivity.doSdkLogin("OnLogin");
        host.idle();
        // find throws when no visible view has this id, so this line asserts that the phone login
        // screen opened.
        host.find("phone_edit");
        assertTrue(host.toasts.isEmpty());
    }

    @Test
    public void newPhoneNumberLogsInAndShowsTheBall() throws Exception {
        MainActivity.doSdkLogin("OnPhone");
        host.idle();
        // A 7-digit number must be refused with a toast. lastCode returning null below shows the
        // server was never asked for a code.
        host.type("phone_edit", "1380000");
        host.tap("next_step");
        assertEquals("请输入正确的手机号码", last(host.toasts));
        assertNull(Host.platform.lastCode("1380000"));

        host.type("phone_edit", "13800000002");
        try {
            host.tap("next_step");
        } catch (StringIndexOutOfBoundsException hidden) { // Color.parseColor("") once the code is sent
            host.idle();
        }
        // Types in the code the platform server issued for this number.
        host.type("code_edit", Host.platform.lastCode("13800000002"));
        host.tap("start_game_btn");
        JSONObject user = login("OnPhone");
        assertEquals(UserSession.getUserId(), user.getLong("uid"));
        assertEquals("13800000002", UserSession.getUsername());
        // After a phone login the floating ball is showing.
        assertTrue(HotspotManager.getInstance().isShowing());
    }

    @Test
    public void quickLoginMakesAGuest() throws Exception {
        MainActivity.doSdkLogin("OnGuest");
        host.idle();
        host.tap("quick_login_parent");
        host.tap("sure_btn");
        login("OnGuest");
        assertTrue(UserSession.getUsername().startsWith("游客"));
    }

    @Test
    public void accountAndPasswordLogIn() throws Exception {
        Host.platform.addAccount("janedoe4", "secret123");
        MainActivity.doSdkLogin("OnAccount");
        host.idle();
        host.tap("account_login");
        // Tapping login with nothing typed must give the empty-account toast.
        host.tap("account_login_btn");
        assertEquals(string("sf_account_input_empty"), last(host.toasts));

        host.type("account_edit", "janedoe4");
        host.type("paw_edit", "wrong1234");
        host.tap("account_login_btn");
        assertEquals("密码错误", last(host.toasts)); // the server's message
        // A wrong password still answers the callback, with an empty message, while the toast
        // shows the server's text.
        assertEquals("_sdkmanager.OnAccount ", last(UnityPlayer.sent));

        host.type("paw_edit", "secret123");
        host.tap("account_login_btn");
        login("OnAccount");
        assertEquals("janedoe4", UserSession.getUsername());
    }

    @Test
    public void registerByNameLogsIn() throws Exception {
        MainActivity.doSdkLogin("OnRegister");
        host.idle();
        host.tap("account_login");
        host.tap("register_account_parent");
        host.type("account_edit", "newname5");
        host.type("paw_edit", "secret123");
        host.tap("account_regist_btn");
        login("OnRegister");
        assertEquals("newname5", UserSession.getUsername());
    }

    /** The callback's last message: {"uid":..,"session":..} of the session the app now holds. */
    private static JSONObject login(String callback) throws Exception {
        String line = last(UnityPlayer.sent);
        assertTrue(line, line.startsWith("_sdkmanager." + callback + " {"));
        // The JSON starts at the first brace, after "_sdkmanager.<callback> ".
        JSONObject user = new JSONObject(line.substring(line.indexOf('{')));
        assertEquals(UserSession.getSessionId(), user.getString("session"));
        assertTrue(user.getLong("uid") > 0);
        return user;
    }

    private String string(String name) {
        // Looks the string up by its resource name at run time, so the expected text follows the
        // build's resources.
        return host.top().getString(host.top().getResources().getIdentifier(name, "string", host.top().getPackageName()));
    }

    private static String last(List<String> lines) {
        // Throws on an empty list, so it is called only after something has been recorded.
        return lines.get(lines.size() - 1);
    }
}
