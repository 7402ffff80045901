/*
 * Walks the pay flow as one long scenario. The steps are: paying before login, a malformed order,
 * the pay screen's rows, a missing WeChat client, unpaid and paid H5 orders, a direct UnionPay
 * page, an empty pay-type list, a refused order, and a channel barred from charging. The later
 * steps rely on the login done early on, and on back() closing the pay screen between orders.
 * order builds the JSON that doSdkPay takes, results drops the log lines from Unity's messages,
 * and pay taps through the AliPay row.
 */
package com.pelronix.kzwg.wmgm;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.fensalor.paylib.PayActivity;
import com.fensalor.paylib.PayParam;
import com.fensalor.paylib.PayUtil;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import jc.pay.common.v2.ProductPayTypeEnum;
import stubs.Host;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private static String order(String orderId) {
        // baseUrl is the test pay server's return URL, so pages that the pay flow loads go to that
        // server.
        return "{\"productName\":\"Gems\",\"payPrice\":600,\"productPrice\":600,\"orderId\":\"" + orderId
                + "\",\"extra\":\"x\",\"companyName\":\"Co\",\"productDetail\":\"60 gems\",\"baseUrl\":\""
                + Host.payWeb.returnUrl() + "\",\"amountCurrency\":\"CNY\",\"pricingCurrency\":\"CNY\",\"goodId\":\"g1\"}";
    }

    /** Unity's messages from index `from` on, the log lines left out. */
    private static List<String> results(int from) {
        // subList is a view of sent; collecting into a new list detaches the result from it.
        return UnityPlayer.sent.subList(from, UnityPlayer.sent.size()).stream()
                .filter(m -> !m.startsWith("_sdkmanager.LogDetail")).collect(Collectors.toList());
    }

    /** Pays the order with the first pay type (AliPay, its H5 page) and returns Unity's results. */
    private static List<String> pay(Host host, String orderId) throws Exception {
        MainActivity.doSdkPay(order(orderId));
        host.idle();
        host.tap("lin_alipay");
        // from is taken after the row is chosen, so only the messages caused by the pay tap are
        // returned.
        int from = UnityPlayer.sent.size();
        host.tap("lin_pay");
        return results(from);
    }

    @Test
    public void unpaidOrderFailsAndPaidOrderSucceeds() throws Exception {
        Host host = Host.launch();
        // Taken before any pay call, so results(from) below covers every message from the
        // not-logged-in and malformed-order steps.
        int from = UnityPlayer.sent.size();
        MainActivity.doSdkPay(order("order-1"));
        host.idle();
        assertEquals("请先登录", host.toasts.get(host.toasts.size() - 1));

        MainActivity.doSdkLogin("OnLogin");
        host.idle();
        host.type("phone_edit", "13800000101");
        try {
            host.tap("next_step");
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            // Color.parseColor("") after the code is sent: a hidden string, left as it is
        }
        host.type("code_edit", Host.platform.lastCode("13800000101"));
        host.tap("start_game_btn");
        // Dropping goodId makes the order JSON incomplete. The last message must then report a
        // JSONException, and PayActivity must not start.
        MainActivity.doSdkPay(order("order-2").replace(",\"goodId\":\"g1\"", ""));
        host.idle();
        assertTrue(UnityPlayer.sent.get(UnityPlayer.sent.size() - 1).contains("JSONException"));
        assertFalse(host.started.contains("com.fensalor.paylib.PayActivity"));
        assertTrue(results(from).stream().noneMatch(m -> m.contains("Pay")));

        MainActivity.doSdkPay(order("order-3"));
        host.idle();
        assertEquals("Gems", ((TextView) host.find("tv_name")).getText().toString());
        // payPrice 600 is shown as ¥6.0.
        assertEquals("¥6.0", ((TextView) host.find("tv_money")).getText().toString());
        for (String row : new String[] {"lin_alipay", "lin_wxpay", "lin_bankpay", "lin_bankpay_nomal"}) {
            host.find(row);
        }
        host.tap("lin_bankpay"); // a row picked, no payment, then the screen paused and resumed: no result
        getInstrumentation().callActivityOnPause(host.top());
        getInstrumentation().callActivityOnResume(host.top());
        host.idle();
        assertTrue(results(from).stream().noneMatch(m -> m.contains("Pay")));
        host.tap("lin_wxpay");
        host.tap("lin_pay");
        assertEquals("未安装微信客户端", host.toasts.get(host.toasts.size() - 1));
        // After the WeChat failure the pay button must take taps again, so another row can be
        // tried.
        assertTrue(host.find("lin_pay").isClickable());
        host.back();
        // order-4 was never marked paid on the pay server, so the H5 flow ends with a single
        // PayFailed result.
        assertEquals(List.of("_sdkmanager.PayFailed 支付失败"), pay(host, "order-4"));

        Host.payWeb.markPaid("order-5");
        // This order is marked paid first, so the only result is PaySuccess with an empty message,
        // and the pay screen has closed.
        assertEquals(List.of("_sdkmanager.PaySuccess "), pay(host, "order-5"));
        assertFalse(host.top() instanceof PayActivity);

        MainActivity.doSdkPay(order("order-6")); // an order through the pay without a CallBack
        host.idle();
        PayParam param = new PayParam();
        param.setMoney("6.0");
        param.setOrderID("order-6");
        PayUtil.getInstance().pay(ProductPayTypeEnum.UnionPay, param, host.top());
        host.idle();
        WebView page = (WebView) host.find("webView");
        // The UnionPay page's WebView must refuse mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        host.back();

        Host.payWeb.offerNoPayTypes(true); // no pay type listed: the pay button still takes taps
        MainActivity.doSdkPay(order("order-7"));
        host.idle();
        Host.payWeb.offerNoPayTypes(false);
        host.tap("lin_pay");
        assertTrue(host.find("lin_pay").isClickable());
        host.back();

        Host.payWeb.refuse("order-8");
        // A refused order sends no Unity result. The pay screen stays open with the failure toast
        // and its confirm text.
        assertEquals(List.of(), pay(host, "order-8"));
        assertEquals("请求失败，请重试！", host.toasts.get(host.toasts.size() - 1));
        assertEquals("确认支付¥6.0", ((TextView) host.find("tv_msg")).getText().toString());
        host.back();

        Host.platform.setChargeProhibited(true); // the first pay after it waits for the reply
        MainActivity.doSdkPay(order("order-9"));
        host.idle();
        // The toast, together with no PayActivity on top, shows that the order stops before the
        // pay screen opens.
        assertEquals("该渠道不允许支付", host.toasts.get(host.toasts.size() - 1));
        assertFalse(host.top() instanceof PayActivity);
    }
}
