/*
 * Robolectric test of gift code checks, first with no account logged in, then after an account
 * logs in and claims a gift. It drives the screens through the stubs Host and records each
 * listener answer as "code msg". Before login it expects a toast and no answer; after login it
 * expects a success for the claimed code and a failure for an unknown one.
 */
package com.belsanex.ganga.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belsanex.ganga.pay.YJInfoListener;
import com.belsanex.ganga.yijie.sdk.UserSession;
import com.belsanex.ganga.yijie.sdk.GiftManager;
import com.pelronix.kzwg.wmgm.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.Host;

/** A game's Java code checks a gift code with the server. */
@RunWith(RobolectricTestRunner.class)
public class GiftCodeTest {
    @Test
    public void giftCodeIsCheckedWithTheServer() throws Exception {
        UserSession.setSessionId("");
        Host host = Host.launch();
        List<String> answers = new ArrayList<>();
        YJInfoListener listener = (code, msg) -> answers.add(code + " " + msg);
        // Before login the check must end in a toast alone; the listener stays silent, which the
        // empty answers check below proves.
        YJSDKHelper.checkGiftCode(host.top(), "G1-00000000", listener);
        host.idle();
        assertEquals("请先登录", host.toasts.get(host.toasts.size() - 1));
        assertTrue(answers.isEmpty());

        Host.platform.addAccount("giftcode1", "pass1234");
        MainActivity.doSdkLogin("OnLogin");
        host.idle();
        host.tap("account_login");
        host.type("account_edit", "giftcode1");
        host.type("paw_edit", "pass1234");
        host.tap("account_login_btn");
        List<String> claimed = new ArrayList<>();
        GiftManager.getInstance().updateGiftState(host.top(), 1, (code, giftCode) -> claimed.add(giftCode)); // as the gifts screen claims
        host.idle();

        // claimed is filled by updateGiftState's callback, so get(0) throws if the claim passed
        // back no code.
        YJSDKHelper.checkGiftCode(host.top(), claimed.get(0), listener);
        host.idle();
        YJSDKHelper.checkGiftCode(host.top(), "G1-00000000", listener);
        host.idle();
        assertEquals(List.of("0 新手礼包: 金币x1000, 体力x50", "8 礼包码不存在"), answers);
    }
}
