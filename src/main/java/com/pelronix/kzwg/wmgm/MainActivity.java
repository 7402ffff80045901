/*
 * Bridges a Unity game to the SDK helper. Unity calls the static doSdk methods with JSON strings
 * or callback names; each one hops onto the UI thread, calls YJSDKHelper, and reports back to the
 * _sdkmanager object through UnitySendMessage. Login state is shared through two static fields:
 * loginCallback names the Unity method that receives every login result, and isloginOut records
 * whether the last SDK event was a logout. Activity lifecycle events are forwarded to the SDK, and
 * logMsg mirrors progress to Unity's LogDetail handler.
 */
package com.pelronix.kzwg.wmgm;

import android.os.Bundle;

import com.belsanex.ganga.helper.YJSDKHelper;
import com.belsanex.ganga.pay.YJPayListener;
import com.belsanex.ganga.pay.chile.ChilePayInfo;
import com.belsanex.ganga.usercenter.YJLoginListener;
import com.belsanex.ganga.usercenter.YJRoleInfo;
import com.belsanex.ganga.usercenter.YJSubmitRoleListener;
import com.belsanex.ganga.usercenter.YJUserInfo;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
    /**
     * These fixed values are copied into every ChilePayInfo that doSdkPay builds; the game's JSON
     * does not supply them.
     */
    static String productCode = "kzwg";
    static String mchId = "10001";
    /**
     * Set by each doSdkLogin call and reused by logoutSuccess and doSdkSwitchAccount when they
     * start a new login; it stays null until the first doSdkLogin.
     */
    static String loginCallback;
    /**
     * True after an SDK logout until the next login succeeds; doSdkSwitchAccount uses it to choose
     * between logging in again and logging out.
     */
    static boolean isloginOut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // CanLogin is sent right after init returns, with no result check, so it signals only that
        // init was called.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YJSDKHelper.init(UnityPlayer.currentActivity);
                logMsg("wm:初始化成功");
                UnityPlayer.UnitySendMessage("_sdkmanager", "CanLogin", "");
            }
        });
    }

    /**
     * Every status line goes to the same Unity method, so Unity sees the SDK flow as a stream of
     * strings prefixed with wm:.
     */
    public static void logMsg(String msg){
        UnityPlayer.UnitySendMessage("_sdkmanager", "LogDetail", msg);
    }

    /**
     * Unity passes the name of its own method to call back: success sends a JSON string, and
     * failure or cancel sends an empty string to that same method.
     */
    public static void doSdkLogin(final String callback) {
        logMsg("wm:请求登录");
        loginCallback = callback;
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YJSDKHelper.login(UnityPlayer.currentActivity, new YJLoginListener() {
                    @Override
                    public void logoutSuccess() {
                        logMsg("wm:登出成功");
                        // Logout hides the float view and at once starts a new login with the
                        // saved callback, so after logging out the player sees the login prompt
                        // again.
                        isloginOut = true;
                        YJSDKHelper.hideFloatView(UnityPlayer.currentActivity);

                        doSdkLogin(loginCallback);
                    }

                    @Override
                    public void loginSuccess(YJUserInfo yjUserInfo) {
                        logMsg("wm:登录成功");
                        try {
                            // Builds {"uid":...,"session":...}; if building it throws, Unity gets
                            // no login message at all, yet the lines after the catch still clear
                            // isloginOut and show the float view.
                            JSONObject result = new JSONObject();
                            result.put("uid", yjUserInfo.user_id);
                            result.put("session", yjUserInfo.session_id);
                            UnityPlayer.UnitySendMessage("_sdkmanager", loginCallback, result.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            logMsg("wm:回传数据异常:" + e.toString());
                        }
                        isloginOut = false;
                        YJSDKHelper.showFloatView(UnityPlayer.currentActivity);
                    }

                    @Override
                    public void loginFail(String s) {
                        logMsg("wm:登录失败");
                        // The empty string is the only failure signal; the reason s from the SDK
                        // is not passed on.
                        UnityPlayer.UnitySendMessage("_sdkmanager", loginCallback, "");
                    }

                    @Override
                    public void cancel() {
                        logMsg("wm:登录取消");
                        UnityPlayer.UnitySendMessage("_sdkmanager", loginCallback, "");
                    }
                });
            }
        });
    }

    public static void doSdkSwitchAccount() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logMsg("wm:退出登录,切换账号");
                // After a logout no session is open, so this goes straight to login; otherwise it
                // logs out and lets logoutSuccess start the login.
                if(isloginOut) {
                    doSdkLogin(loginCallback);
                }else{
                    YJSDKHelper.logout(UnityPlayer.currentActivity);
                }
            }
        });
    }

    /**
     * The float view is hidden on stop (the SDK hides it on pause too). onResume shows it again
     * while a player is logged in.
     */
    @Override
    protected void onStop() {
        super.onStop();
        YJSDKHelper.onStop(UnityPlayer.currentActivity);
        YJSDKHelper.hideFloatView(UnityPlayer.currentActivity);
        logMsg("wm:onStop");
    }

    @Override
    protected void onResume() {
        super.onResume();
        YJSDKHelper.onResume(UnityPlayer.currentActivity);
        logMsg("wm:onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        YJSDKHelper.onPause(UnityPlayer.currentActivity);
        logMsg("wm:onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YJSDKHelper.onDestroy(UnityPlayer.currentActivity);
        logMsg("wm:onDestroy");
    }

    public static void doSdkQuit(final String callback) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logMsg("wm:退出游戏");
                // The SDK destroy hook runs and the float view is hidden before Unity gets the
                // empty-string reply on the callback it named.
                YJSDKHelper.exit(UnityPlayer.currentActivity);
                YJSDKHelper.hideFloatView(UnityPlayer.currentActivity);
                UnityPlayer.UnitySendMessage("_sdkmanager", callback, "");
            }
        });
    }

    public static void doSdkPay(final String params){
        logMsg("wm:请求购买");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    String scheme = "com.pelronix.kzwg.wmgm";

                    // Fixed to false here, so Unity's JSON cannot switch the order to test mode.
                    final boolean isTest = false;
                    logMsg("wm:" + params);
                    // Every key below is required, because getString and getInt throw
                    // JSONException on a missing key; the catch only logs it, so neither
                    // PaySuccess nor PayFailed reaches Unity.
                    JSONObject json = new JSONObject(params);
                    String productName = json.getString("productName");
                    // Prices are read as ints, so {"payPrice":600,"productPrice":600} fills both
                    // fields with 600, while a missing price aborts the whole order.
                    int payPrice = json.getInt("payPrice");
                    int productPrice = json.getInt("productPrice");
                    String orderId = json.getString("orderId");
                    String extra = json.getString("extra");
                    String companyName = json.getString("companyName");
                    String productDetail = json.getString("productDetail");
                    final String baseUrl = json.getString("baseUrl");
                    String amountCurrency = json.getString("amountCurrency");
                    String pricingCurrency = json.getString("pricingCurrency");
                    final String goodId = json.getString("goodId");

                    final ChilePayInfo chilepayinfo = new ChilePayInfo();
                    chilepayinfo.productName = productName;
                    chilepayinfo.payPrice = payPrice;
                    chilepayinfo.productPrice = productPrice;
                    chilepayinfo.orderId = orderId;
                    chilepayinfo.extra = extra;

                    // mchId, scheme and productCode come from this class, not from Unity's JSON.
                    chilepayinfo.mchId = mchId;
                    chilepayinfo.scheme = scheme;
                    chilepayinfo.companyName = companyName;
                    chilepayinfo.productDetail = productDetail;

                    chilepayinfo.productCode = productCode;
                    chilepayinfo.baseUrl = baseUrl;
                    chilepayinfo.isTest = isTest;
                    chilepayinfo.amountCurrency = amountCurrency;
                    chilepayinfo.pricingCurrency = pricingCurrency;
                    chilepayinfo.goodId = goodId;

                    YJSDKHelper.chilepay(UnityPlayer.currentActivity, chilepayinfo, new YJPayListener() {
                        @Override
                        public void paySuccess(String s) {
                            logMsg("wm:购买成功");
                            // Success carries no data to Unity, and the SDK's string s is dropped.
                            UnityPlayer.UnitySendMessage("_sdkmanager", "PaySuccess", "");
                        }

                        @Override
                        public void payFail(int code, String msg) {
                            // code reaches only the log, and Unity's PayFailed gets just msg.
                            logMsg("wm:购买失败,code:"+code+"|msg:"+msg);
                            UnityPlayer.UnitySendMessage("_sdkmanager", "PayFailed", msg);
                        }
                    });
                }catch (JSONException jsonException){
                    jsonException.printStackTrace();
                    logMsg("wm:" + jsonException.toString());
                }
            }
        });
    }

    public static void doSdkSendRoleInfo(final String params){
        logMsg("wm:上传角色信息");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    //{"role_type":1,"server_id":2,"server_name":"3","role_id":4,"role_name":"5","role_level":"6","partyName":"7","roleVip":"8","roleBalence":"9"}
                    JSONObject jsonObject = new JSONObject(params);
                    logMsg("wm:role:"+params);
                    // Types must match the sample above: role_type is read as an int and server_id
                    // and role_id as longs, so a non-numeric id throws and stops the upload.
                    int role_type = jsonObject.getInt("role_type");
                    long server_id = jsonObject.getLong("server_id");
                    String server_name = jsonObject.getString("server_name");
                    long role_id = jsonObject.getLong("role_id");
                    String role_name = jsonObject.getString("role_name");
                    String role_level = jsonObject.getString("role_level");
                    String partyName = jsonObject.getString("partyName");
                    String roleVip = jsonObject.getString("roleVip");
                    String roleBalence = jsonObject.getString("roleBalence");

                    YJRoleInfo roleinfo = new YJRoleInfo();
                    //角色类型
                    roleinfo.setRoleType(role_type);
                    //服务器ID
                    roleinfo.setServerId(server_id);
                    //服务器名称
                    roleinfo.setServerName(server_name);
                    //角色ID
                    roleinfo.setRoleId(role_id);
                    //角色名称
                    roleinfo.setRoleName(role_name);
                    //当前等级
                    roleinfo.setRoleLevel(role_level);
                    //角色所属帮派
                    roleinfo.setPartyName(partyName);
                    //VIP等级
                    YJRoleInfo.setRoleVip(roleVip);
                    //角色余额
                    roleinfo.setRoleBalance(roleBalence);

                    // Submit results go only to the log; Unity is not told whether the role upload
                    // worked.
                    YJSDKHelper.submitRoleInfo(UnityPlayer.currentActivity, roleinfo, new YJSubmitRoleListener() {
                        @Override
                        public void submitSuccess() {
                            logMsg("wm:上传角色成功:");
                        }

                        @Override
                        public void submitFail(String s) {
                            logMsg("wm:上传角色失败:" + s);
                        }
                    });
                }catch (JSONException jsonException){
                    jsonException.printStackTrace();
                    // A malformed params string stops here before any submit, and Unity sees only
                    // the log line.
                    logMsg("wm:" + jsonException.toString());
                }
            }
        });
    }
}
