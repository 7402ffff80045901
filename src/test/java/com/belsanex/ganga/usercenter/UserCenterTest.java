/*
 * Robolectric tests that each start logged in as a fresh account made by logIn, then reach the
 * user centre, the gifts or customer service through the floating menu. They check shown texts,
 * toasts and the messages sent to Unity. Because names are unique per JVM, server-side state added
 * in one test, such as orders or bindings, does not reach another. Helpers read a view's text by
 * id, a string resource by name, and a list's last element.
 */
package com.belsanex.ganga.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.content.ClipboardManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belsanex.ganga.usercenter.activity.PayRecordActivity;
import com.belsanex.ganga.usercenter.activity.UserCenterActivity;
import com.belsanex.ganga.yijie.sdk.HotspotManager;
import com.belsanex.ganga.yijie.sdk.UserSession;
import com.pelronix.kzwg.wmgm.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.Host;
import stubs.PlatformServer;

/** Role info, and the user centre's and gifts' screens opened from the floating menu. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private static int accounts;
    private Host host;
    private String name;

    @Before
    public void logIn() throws Exception {
        UserSession.setSessionId("");
        host = Host.launch();
        name = "ucuser" + (++accounts);
        Host.platform.addAccount(name, "pass1234");
        MainActivity.doSdkLogin("OnLogin");
        host.idle();
        host.tap("account_login");
        host.type("account_edit", name);
        host.type("paw_edit", "pass1234");
        host.tap("account_login_btn");
        // Login is confirmed by the last Unity message, which must begin with the OnLogin call.
        assertTrue(last(UnityPlayer.sent).startsWith("_sdkmanager.OnLogin {"));
    }

    @Test
    public void roleInfoIsSubmitted() throws Exception {
        // Messages before this index belong to logIn; the count below looks only at what this test
        // sent.
        int sent = UnityPlayer.sent.size();
        // A complete role JSON: the upload must be reported as a success in a LogDetail message.
        MainActivity.doSdkSendRoleInfo("{\"role_type\":1,\"server_id\":2,\"server_name\":\"s\",\"role_id\":4,\"role_name\":\"r\","
                + "\"role_level\":\"6\",\"partyName\":\"7\",\"roleVip\":\"8\",\"roleBalence\":\"9\"}");
        host.idle();
        assertEquals("_sdkmanager.LogDetail wm:上传角色成功:", last(UnityPlayer.sent));

        // The same role without role_id: the JSONException text must reach Unity, and the count
        // check below proves no second success was logged.
        MainActivity.doSdkSendRoleInfo("{\"role_type\":1,\"server_id\":2,\"server_name\":\"s\",\"role_name\":\"r\"}");
        host.idle();
        assertEquals("_sdkmanager.LogDetail wm:org.json.JSONException: No value for role_id", last(UnityPlayer.sent));
        assertEquals(1, UnityPlayer.sent.subList(sent, UnityPlayer.sent.size()).stream().filter(l -> l.contains("上传角色成功")).count());
    }

    @Test
    public void userCenterShowsBalanceAndSwitchesUser() throws Exception {
        // Amounts are in hundredths: 12345 shows as a 123.45 coin balance and 500 as a 5.00
        // wallet.
        Host.platform.credit(name, 12345, 500);
        openUserCenter();
        assertEquals(name, text("username"));
        assertEquals("平台币余额：123.45", text("currency_balance"));
        assertEquals("钱包余额：5.00元", text("wallet"));

        // Switching user needs the dialog's OK; afterwards the centre must be closed, the floating
        // ball hidden and the logout reported to Unity.
        host.tap("btn_switch_user");
        host.tap("alert_ok");
        assertFalse(host.top() instanceof UserCenterActivity);
        assertFalse(HotspotManager.getInstance().isShowing());
        assertTrue(UnityPlayer.sent.contains("_sdkmanager.LogDetail wm:登出成功"));
        host.tap("next_step"); // the saved account's login, from the callback flow begun again
        assertTrue(last(UnityPlayer.sent).startsWith("_sdkmanager.OnLogin {"));
    }

    @Test
    public void phoneAndEmailBindAndUnbind() throws Exception {
        openUserCenter();
        // Phone binding: ask for a code, type the last code Host.platform recorded for that
        // number, then bind.
        host.tap("account_binding_bar");
        host.tap("btn_phone_bind");
        host.type("account_input", "13900000011");
        host.tap("btn_get_code");
        host.type("code_input", Host.platform.lastCode("13900000011"));
        host.type("password_input", "pass1234");
        host.tap("btn_bind");
        assertEquals("13900000011", text("phone_text"));

        host.tap("btn_email_bind");
        host.type("account_input", name + "@example.com");
        host.tap("btn_get_code");
        // A made-up code must be refused with the verify-code error toast before the real code is
        // typed.
        host.type("code_input", "000000");
        host.type("password_input", "pass1234");
        host.tap("btn_bind");
        assertEquals(string("sf_verify_code_error"), last(host.toasts));
        host.type("code_input", Host.platform.lastCode(name + "@example.com"));
        host.tap("btn_bind");
        assertEquals(name + "@example.com", text("email_bind_text"));

        // Unbinding needs a fresh code each time; the email is unbound first, then the phone, and
        // each row falls back to the unbound text.
        host.tap("btn_email_bind");
        host.tap("btn_get_code");
        host.type("code_input", Host.platform.lastCode(name + "@example.com"));
        host.tap("btn_unbind");
        assertEquals(string("sf_bind_state_unbind"), text("email_bind_text"));

        host.tap("btn_phone_bind");
        host.tap("btn_get_code");
        host.type("code_input", Host.platform.lastCode("13900000011"));
        host.tap("btn_unbind");
        assertEquals(string("sf_bind_state_unbind"), text("phone_text"));
        assertEquals(string("sf_bind_phone_text"), text("btn_phone_bind"));
    }

    @Test
    public void changedPasswordIsTheNextLogin() throws Exception {
        openUserCenter();
        host.tap("modify_passwd_bar");
        host.type("old_password_input", "pass1234");
        host.type("new_password_input", "newpass99");
        // The confirmation differs from the new password by one character, so saving must fail
        // with the change-password error toast.
        host.type("confirmed_password_input", "newpass98");
        host.tap("btn_save_password");
        assertEquals(string("sf_change_psw_error"), last(host.toasts));

        host.type("confirmed_password_input", "newpass99");
        host.tap("btn_save_password");
        // After a successful change the old password is refused and only the new one logs in.
        assertEquals(string("sf_change_psw_success"), host.toasts.get(host.toasts.size() - 1));
        host.tap("account_login"); // logged out: the login dialog is back
        host.type("account_edit", name);
        host.type("paw_edit", "pass1234");
        host.tap("account_login_btn");
        assertEquals("密码错误", last(host.toasts));
        host.type("paw_edit", "newpass99");
        host.tap("account_login_btn");
        assertTrue(last(UnityPlayer.sent).startsWith("_sdkmanager.OnLogin {"));
    }

    @Test
    public void payRecordsPageOnScroll() throws Exception {
        openUserCenter();
        host.tap("pay_record_bar");
        assertTrue(host.find("empty_tip").isShown());
        host.back();

        // 31 orders of 600 with pay type 1: the first page holds 30, and scrolling to row 29 loads
        // the 31st, so both the list and PayRecordActivity.payData reach 31.
        Host.platform.addOrders(name, 31, 600, 1);
        host.tap("pay_record_bar");
        ListView list = (ListView) host.find("pay_list");
        assertEquals(30, list.getCount());
        assertEquals("订单号：T" + name + "-30", text("pay_trade"));
        list.smoothScrollToPosition(29);
        host.idle();
        assertEquals(31, list.getCount());
        assertEquals(31, PayRecordActivity.payData.size());
    }

    @Test
    public void payRecordPageThatFailedIsAskedForAgain() throws Exception {
        // 60 orders make two pages of 30. Scrolling with an expired session fails with a login
        // toast; once the session is restored, scrolling up and down again must load the second
        // page, for 60 rows.
        Host.platform.addOrders(name, 60, 600, 1);
        openUserCenter();
        host.tap("pay_record_bar");
        ListView list = (ListView) host.find("pay_list");
        String session = UserSession.getSessionId();
        UserSession.setSessionId("expired");
        list.smoothScrollToPosition(29);
        host.idle();
        assertEquals("请先登录", last(host.toasts));
        UserSession.setSessionId(session);
        list.smoothScrollToPosition(0);
        host.idle();
        list.smoothScrollToPosition(29);
        host.idle();
        assertEquals(60, list.getCount());
    }

    @Test
    public void payRecordOfAnotherPayTypeIsListed() throws Exception {
        // Pay type 8 gets no name on screen, yet the row must still be listed, with nothing after
        // the pay type label.
        Host.platform.addOrders(name, 1, 600, 8);
        openUserCenter();
        host.tap("pay_record_bar");
        assertEquals(1, ((ListView) host.find("pay_list")).getCount());
        assertEquals("支付方式：", text("pay_type"));
    }

    @Test
    public void nextAccountAfterAPasswordChangeSeesItsOwnPayRecords() throws Exception {
        // The first account has one order and has opened its records; after its password change
        // the second account logs in and must see the empty tip, not the first account's row.
        Host.platform.addOrders(name, 1, 600, 1);
        Host.platform.addAccount(name + "b", "pass1234");
        openUserCenter();
        host.tap("pay_record_bar");
        host.back();
        host.tap("modify_passwd_bar");
        host.type("old_password_input", "pass1234");
        host.type("new_password_input", "newpass99");
        host.type("confirmed_password_input", "newpass99");
        host.tap("btn_save_password");
        host.tap("account_login");
        host.type("account_edit", name + "b");
        host.type("paw_edit", "pass1234");
        host.tap("account_login_btn");
        openUserCenter();
        host.tap("pay_record_bar");
        assertTrue(host.find("empty_tip").isShown());
    }

    @Test
    public void customerServiceShowsTheServersContacts() throws Exception {
        // Customer service must show exactly three rows: phone, QQ and email, in that order.
        host.tap("FloatingMenuView");
        host.tap("left_customer_service_parent");
        ViewGroup rows = (ViewGroup) host.find("game_service_bar");
        assertEquals(3, rows.getChildCount());
        assertEquals("客服电话：010-00000000", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("客服QQ：10000", ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals("客服邮箱：service@example.com", ((TextView) rows.getChildAt(2)).getText().toString());
    }

    @Test
    public void giftIsClaimedAndItsCodeCopied() throws Exception {
        // With gift icons enabled, the first gift's icon must hold a decoded bitmap.
        PlatformServer.setGiftIcons(true);
        host.tap("FloatingMenuView");
        host.tap("left_game_gift_parent");
        assertNotNull(((BitmapDrawable) ((ImageView) host.find("gift_icon 新手礼包")).getDrawable()).getBitmap());
        // Rows are addressed as "btn_receive <gift name>", so this claims the first gift from its
        // own row.
        host.tap("btn_receive 新手礼包");
        assertEquals("领取成功", last(host.toasts));
        // On the unclaimed second gift, the first btn_copy tap must yield a code starting G2-, and
        // the second tap must put that code on the clipboard.
        host.tap("gift_name 进阶礼包");
        host.tap("btn_copy");
        String code = text("gift_code");
        assertTrue(code, code.startsWith("G2-"));
        host.tap("btn_copy");
        ClipboardManager clipboard = host.top().getSystemService(ClipboardManager.class);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        host.back(); // the list is fetched again: both gifts are in my gifts now (Robolectric shows both tabs' lists)
        host.tap("gift_name 新手礼包");
        assertTrue(text("gift_code").startsWith("G1-"));
        // For a gift already claimed, the button shows the copy text from the start.
        assertEquals(string("sf_copy"), text("btn_copy"));
    }

    @Test
    public void secondGiftClaimedFromItsRowBeforeTheListIsRedrawn() throws Exception {
        host.tap("FloatingMenuView");
        host.tap("left_game_gift_parent");
        // The second row's button is kept before the first claim redraws the list and is then
        // clicked directly; both claims must succeed and leave gift_list's adapter empty.
        View second = host.find("btn_receive 进阶礼包");
        host.tap("btn_receive 新手礼包");
        second.performClick();
        host.idle();
        assertEquals("领取成功", last(host.toasts));
        assertEquals(0, ((ListView) host.find("gift_list")).getAdapter().getCount());
    }

    @Test
    public void giftListFetchedAgainInVainKeepsNoStaleRow() throws Exception {
        host.tap("FloatingMenuView");
        host.tap("left_game_gift_parent");
        host.tap("gift_name 进阶礼包");
        UserSession.setSessionId("expired");
        host.back(); // the list is fetched again, and the fetch fails
        assertEquals("请先登录", last(host.toasts));
        assertEquals(0, ((ListView) host.find("gift_list")).getChildCount()); // no row of the cleared list to tap
    }

    private void openUserCenter() throws Exception {
        host.tap("FloatingMenuView");
        host.tap("left_own_center_parent");
        assertTrue(host.top() instanceof UserCenterActivity);
    }

    /**
     * The view found by id must be a TextView, or the cast throws.
     */
    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private String string(String name) {
        // Looks a string resource up by name at run time in the top activity's package, so tests
        // compare against the shown text rather than a copy of it.
        return host.top().getString(host.top().getResources().getIdentifier(name, "string", host.top().getPackageName()));
    }

    private static String last(List<String> lines) {
        // An empty list throws IndexOutOfBoundsException.
        return lines.get(lines.size() - 1);
    }
}
