/*
 * Real-name checks when the platform server asks for real names. In the first test, an account is
 * held at the real-name dialog until acceptable details are entered. In the second, the flag is
 * turned on between two launches, and a purchase passes through the same dialog before PayActivity
 * starts. register fills every field of the dialog with values the tests expect to pass.
 */
package com.belsanex.ganga.yijie.sdk;

import com.fensalor.paylib.PayActivity;
import com.pelronix.kzwg.wmgm.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Host;
import stubs.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    @Test
    public void loginAsksForRealNameAndRefusesAnEmptyName() throws Exception {
        PlatformServer.setRealNameAsked(true);
        Host host = Host.launch();
        FindPasswordTest.registerByName(host, "rnlogin01", "real1234");
        // The count is taken after registration by name, so the final size check counts only what
        // the dialog's submission sends.
        int sent = UnityPlayer.sent.size();
        // Submitting with both fields empty must give the empty-name toast. The expected text
        // comes from the app's string resources, so it matches whatever the build contains.
        host.tap("btn_ok");
        assertEquals(ResourceUtil.getString(host.top(), "sf_real_name_empty"), host.toasts.get(host.toasts.size() - 1));
        host.type("realname_input", "张三");
        host.type("id_card_input", "110101 900307 1"); // a 15-digit number typed in groups
        host.tap("btn_ok");
        assertEquals(ResourceUtil.getString(host.top(), "sf_id_card_error"), host.toasts.get(host.toasts.size() - 1));
        register(host);
        assertTrue(UnityPlayer.sent.get(UnityPlayer.sent.size() - 1).startsWith("_sdkmanager.OnLogin {\"uid\":"));
        assertEquals(sent + 2, UnityPlayer.sent.size()); // LogDetail and OnLogin, once registered
    }

    @Test
    public void purchaseAsksForRealNameThenGoesOn() throws Exception {
        // The account is registered while real names are not asked, so it is created without the
        // dialog. Only the relaunch below sees the flag turned on.
        PlatformServer.setRealNameAsked(false);
        Host host = Host.launch();
        FindPasswordTest.registerByName(host, "rnpay01", "real1234");
        PlatformServer.setRealNameAsked(true);
        host = Host.launch(); // the game started again: the app check now asks for real names
        MainActivity.doSdkPay("{\"productName\":\"金币\",\"payPrice\":600,\"productPrice\":600,\"orderId\":\"rnpay01\","
                + "\"extra\":\"\",\"companyName\":\"c\",\"productDetail\":\"d\",\"baseUrl\":\"" + Host.payWeb.returnUrl()
                + "\",\"amountCurrency\":\"CNY\",\"pricingCurrency\":\"CNY\",\"goodId\":\"g1\"}");
        host.idle();
        register(host);
        // host.started records every activity name the app asked to start, so this shows the pay
        // flow went on once the dialog was accepted.
        assertTrue(host.started.contains(PayActivity.class.getName()));
    }

    /** Fills RealNameRegisterDialog (its button's label is a hidden string) and submits it. */
    private static void register(Host host) throws Exception {
        host.type("realname_input", "张三");
        // An 18-character id number, unlike the grouped 15-digit one that the first test expects
        // to be rejected.
        host.type("id_card_input", "110101199003071233");
        host.type("phone_num_eidt", "13800000081");
        host.tap("btn_ok");
    }
}
