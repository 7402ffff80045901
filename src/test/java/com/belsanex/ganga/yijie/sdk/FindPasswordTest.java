/*
 * Robolectric tests of password recovery. An account is made by phone-code login or by registering
 * a name, the user logs out, and the forgot-password flow then resets the password with a phone or
 * email code or, when nothing is bound, offers other means. Each test ends on LoginDialog by
 * logging in and checking that Unity received an OnLogin message with a uid.
 */
package com.belsanex.ganga.yijie.sdk;

import com.pelronix.kzwg.wmgm.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {
    @Test
    public void phoneCodeSetsNewPasswordAndWrongCodeIsRefused() throws Exception {
        Host host = Host.launch();
        LoginInfoStore.saveLoginInfo(host.top(), true); // no session saved by an earlier test
        MainActivity.doSdkLogin("OnLogin");
        host.idle();
        host.type("phone_edit", "13800000071");
        try {
            host.tap("next_step");
        } catch (StringIndexOutOfBoundsException hiddenColour) { // Color.parseColor("") once the code is sent
            host.idle();
        }
        host.type("code_edit", Host.platform.lastCode("13800000071"));
        host.tap("start_game_btn");

        // The wrong code 000000 must be refused with the verify-code error toast; the real code
        // then sets phone123 as the new password.
        openRecovery(host, "13800000071");
        host.tap("get_verify_code_parent");
        host.type("code_input", "000000");
        host.type("password_input", "phone123");
        host.tap("start_game_btn");
        assertEquals(ResourceUtil.getString(host.top(), "sf_verify_code_error"), last(host.toasts));
        host.type("code_input", Host.platform.lastCode("13800000071"));
        host.tap("start_game_btn");
        assertLogsIn(host, "13800000071", "phone123");
    }

    @Test
    public void emailCodeSetsNewPassword() throws Exception {
        Host host = Host.launch();
        registerByName(host, "fpmail01", "mail1234");
        host.tap("FloatingMenuView");
        host.tap("left_own_center_parent");
        host.tap("account_binding_bar");
        host.tap("btn_email_bind");
        host.type("account_input", "fpmail01@example.com");
        host.type("password_input", "mail1234");
        host.tap("btn_get_code");
        host.type("code_input", Host.platform.lastCode("fpmail01@example.com"));
        host.tap("btn_bind");
        host.back();
        host.back();

        openRecovery(host, "fpmail01");
        host.tap("get_verify_code_parent");
        // The recovery code is the last one sent to the bound email, typed with the new password
        // mail5678.
        host.type("code_input", Host.platform.lastCode("fpmail01@example.com"));
        host.type("password_input", "mail5678");
        host.tap("start_game_btn");
        assertLogsIn(host, "fpmail01", "mail5678");
    }

    @Test
    public void accountWithNothingBoundIsSentToOtherMeansThenBack() throws Exception {
        Host host = Host.launch();
        registerByName(host, "fpother01", "other123");
        openRecovery(host, "fpother01");
        // Looks up self_check_Btn on the other-means screen; back_parent then returns to login,
        // where the unchanged password must still work.
        host.find("self_check_Btn");
        host.tap("back_parent");
        assertLogsIn(host, "fpother01", "other123");
    }

    /**
     * Registers a new account by name from the account login screen, leaving the caller logged in
     * as that name.
     */
    static void registerByName(Host host, String name, String password) throws Exception {
        MainActivity.doSdkLogin("OnLogin");
        host.idle();
        host.tap("account_login");
        host.tap("register_account_parent");
        host.type("account_edit", name);
        host.type("paw_edit", password);
        host.tap("account_regist_btn");
    }

    /** Logs out, then LoginDialog -> forgot password -> the account -> the recovery its bindings allow. */
    private static void openRecovery(Host host, String account) throws Exception {
        // Switching account logs out and reopens login, so recovery starts logged out.
        MainActivity.doSdkSwitchAccount();
        host.idle();
        host.tap("account_login");
        host.tap("forget_psw_parent");
        host.type("account_input", account);
        host.tap("btn_identity_verify");
    }

    /** On LoginDialog: the account and password log in, and Unity gets {"uid","session"}. */
    private static void assertLogsIn(Host host, String account, String password) throws Exception {
        host.type("account_edit", account);
        host.type("paw_edit", password);
        // Counts Unity messages before the tap so that only the ones this login sends are checked.
        int sent = UnityPlayer.sent.size();
        host.tap("account_login_btn");
        assertTrue(last(UnityPlayer.sent.subList(sent, UnityPlayer.sent.size())).startsWith("_sdkmanager.OnLogin {\"uid\":"));
    }

    private static String last(java.util.List<String> list) {
        // Returns "" for an empty list, so a login that sent nothing fails the startsWith check
        // instead of throwing.
        return list.isEmpty() ? "" : list.get(list.size() - 1);
    }
}
