/*
 * Robolectric tests of the pay and recharge screens opened through YJSDKHelper. A per-test
 * listener logs each result as a string, so one assertion can check the whole sequence. host()
 * logs PHONE in by phone code when needed, productPay builds a fixed order priced 600 that the
 * screen shows as 6.00, and text flattens a view's texts so whole bars can be compared. Each test
 * checks the shown texts, cancels, and a completed payment that closes its screen.
 */
package com.belsanex.ganga.pay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsanex.ganga.helper.YJPayInfo;
import com.belsanex.ganga.helper.YJSDKHelper;
import com.belsanex.ganga.yijie.sdk.AppContextHolder;
import com.pelronix.kzwg.wmgm.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    private static final String PHONE = "13800000201";
    /**
     * JUnit makes a new instance for each test, so results starts empty per test and indexes like
     * get(2) count from that test's start.
     */
    private final List<String> results = new ArrayList<>();
    private final YJPayListener listener = new YJPayListener() {
        @Override
        public void paySuccess(String msg) {
            results.add("paySuccess " + msg);
        }

        @Override
        public void payFail(int code, String msg) {
            results.add("payFail " + code + " " + msg);
        }
    };

    /** The host, with PHONE logged in (once a JVM: the login state outlives a test). */
    private static Host host() throws Exception {
        Host host = Host.launch();
        // isLoggedIn decides whether the phone-code login runs; when it is true the launched host
        // is returned as it is.
        if (!AppContextHolder.isLoggedIn()) {
            MainActivity.doSdkLogin("OnLogin");
            host.idle();
            host.type("phone_edit", PHONE);
            try {
                host.tap("next_step");
            } catch (StringIndexOutOfBoundsException hiddenColour) {
                // Color.parseColor("") after the code is sent: a hidden string, left as it is
            }
            // lastCode(PHONE) supplies the code the login flow sent, so the test never fixes one
            // in advance.
            host.type("code_edit", Host.platform.lastCode(PHONE));
            host.tap("start_game_btn");
        }
        return host;
    }

    /** The texts the view (and its children) shows, run together. */
    private static String text(View view) {
        // Recursion stops at a TextView; any other view is cast to ViewGroup, so the tree passed
        // in must hold only groups and TextViews.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        // Children's texts are joined with no separator; a group with TextViews "a" and "b" gives
        // "ab", which is why the expected bar texts run their labels together.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static String text(Host host, String id) {
        return text(host.find(id));
    }

    private void productPay(Host host, String orderId) throws InterruptedException {
        YJPayInfo info = new YJPayInfo();
        info.productName = "Sword";
        // 600 is shown by the pay screen as 6.00元, so the price is counted in hundredths.
        info.productPrice = 600;
        info.orderid = orderId;
        info.callbackInfo = "cb";
        info.callbackURL = "http://game.example/cb";
        YJSDKHelper.pay(host.main().get(), info, listener);
        host.idle();
    }

    @Test
    public void productPayShowsTheOrderAndReportsTheResult() throws Exception {
        Host host = host();
        productPay(host, "order-1");
        assertEquals("账号：" + PHONE, text(host, "account"));
        assertEquals("商品：Sword价格：6.00元还需支付：6.00元（折扣10.0）", text(host, "pay_info_bar"));
        assertEquals("支付宝支付微信支付", text(host, "pay_type"));
        // Taps the second child of pay_type, addressed by its numeric view id given as a string.
        host.tap(String.valueOf(((ViewGroup) host.find("pay_type")).getChildAt(1).getId()));
        host.tap("pay_button");
        productPay(host, "order-2");
        // Backing out of the second order's screen must also report a cancel, the second entry in
        // results.
        host.tap("btn_back");
        assertEquals(List.of("payFail 2 支付取消", "payFail 2 pay cancel"), results);

        // Crediting 600 covers the whole 6.00 price, so the bar then shows 6.00 deducted and 0.00
        // left to pay.
        Host.platform.credit(PHONE, 600, 0);
        productPay(host, "order-3");
        assertEquals("商品：Sword价格：6.00元平台币抵扣：6.00还需支付：0.00元（折扣10.0）", text(host, "pay_info_bar"));
        // With nothing left to pay, the pay type choice is expected to be INVISIBLE.
        assertEquals(View.INVISIBLE, host.top().findViewById(host.top().getResources()
                .getIdentifier("pay_type", "id", host.top().getPackageName())).getVisibility());
        host.tap("pay_button");
        // The third result, after the two cancels, must be the success.
        assertEquals("paySuccess 支付成功立即到账", results.get(2));
        assertNotEquals("YijiePayActivity", host.top().getClass().getSimpleName());
    }

    @Test
    public void rechargePicksOrTypesAnAmount() throws Exception {
        Host host = host();
        Activity game = host.main().get();
        YJSDKHelper.rechargeCurrency(game, "100", listener);
        host.idle();
        // Picking the 200 entry sets the bar to 200 platform coins for 200.00 at discount 10.0.
        host.tap("select_price 200");
        assertEquals("获得：200平台币实付金额：200.00元（折扣10.0）", text(host, "pay_info_bar"));
        host.tap("recharge_button");
        YJSDKHelper.rechargeWallet(game, "300", listener);
        host.idle();
        host.type("input_price", "30");
        assertEquals("钱包充值：30元支付金额：30元", text(host, "pay_info_bar"));
        host.tap("recharge_button");
        // Both recharge taps are expected to end as cancels, not successes.
        assertEquals(List.of("payFail 2 支付取消", "payFail 2 支付取消"), results);

        YJSDKHelper.rechargeCurrency(game, "400", null); // no pay listener: the result goes nowhere
        host.idle();
        host.tap("select_price 50");
        host.tap("recharge_button");
        // Even with no listener, the recharge screen must be gone after the tap.
        assertNotEquals("YijieRechargeActivity", host.top().getClass().getSimpleName());
    }
}
