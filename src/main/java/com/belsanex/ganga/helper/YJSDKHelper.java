/*
 * Provides a static facade that host code calls, forwarding each call to the YJSDKCore singleton.
 * A few entry points log a fixed tag first, and login also keeps its listener in a public static
 * field. No checks happen here; the config and login gates live in YJSDKCore.
 */
package com.belsanex.ganga.helper;

import android.app.Activity;
import android.util.Log;

import com.belsanex.ganga.pay.YJInfoListener;
import com.belsanex.ganga.pay.YJPayListener;
import com.belsanex.ganga.pay.chile.ChilePayInfo;
import com.belsanex.ganga.usercenter.YJLoginListener;
import com.belsanex.ganga.usercenter.YJRoleInfo;
import com.belsanex.ganga.usercenter.YJSubmitRoleListener;

public class YJSDKHelper {

    /**
     * Overwritten on each login call, so it holds only the most recent listener, even when that
     * login was refused by the config check.
     */
    public static YJLoginListener loginListerner;

    public static void init(Activity activity) {
        // The tag and message are fixed markers that only show this entry point was reached.
        Log.i("init++++++", "++++++++");
        YJSDKCore.getInstance().init(activity);
    }

    public static void login(Activity activity, YJLoginListener listener) {
        Log.i("login++++++", "++++++++");
        //将登录回调的监听对象保存起来
        loginListerner = listener;
        YJSDKCore.getInstance().login(activity, listener);
    }

    public static void logout(Activity activity) {
        Log.i("logout++++++", "++++++++");
        YJSDKCore.getInstance().logout(activity);
    }

    public static void enterUserCenter(Activity activity) {

    }

    public static void onStop(Activity activity) {
        YJSDKCore.getInstance().onStop(activity);
    }

    public static void onResume(Activity activity) {
        YJSDKCore.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        YJSDKCore.getInstance().onPause(activity);
    }

    public static void onDestroy(Activity activity) {
        YJSDKCore.getInstance().onDestroy(activity);
    }

    /**
     * Ends up in the same onActivityDestroyed hook as onDestroy.
     */
    public static void exit(Activity activity) {
        YJSDKCore.getInstance().exit(activity);
    }

    public static void showFloatView(Activity activity) {
        Log.i("showFloatView++++++", "++++++++");
        YJSDKCore.getInstance().showFloatView(activity);
    }

    /**
     * No log and no gate here, and YJSDKCore hides the view unconditionally.
     */
    public static void hideFloatView(Activity activity) {
        YJSDKCore.getInstance().hideFloatView(activity);
    }

    /**
     * money is passed on as a String, with no parsing or checking here.
     */
    public static void rechargeCurrency(Activity activity, String money, YJPayListener payListerner) {
        YJSDKCore.getInstance().rechargeCurrency(activity, money, payListerner);
    }

    public static void rechargeWallet(Activity activity, String money, YJPayListener payListerner) {
        YJSDKCore.getInstance().rechargeWallet(activity, money, payListerner);
    }

    public static void pay(Activity activity, YJPayInfo info, YJPayListener payListener) {
        YJSDKCore.getInstance().pay(activity, info, payListener);
    }

    public static void submitRoleInfo(Activity activity, YJRoleInfo roleinfo, YJSubmitRoleListener submitRolelistener) {
        YJSDKCore.getInstance().submitRoleInfo(activity, roleinfo, submitRolelistener);
    }

    public static void checkGiftCode(Activity activity, String code, YJInfoListener infolistener) {
        YJSDKCore.getInstance().checkGiftCode(activity, code, infolistener);
    }

    /**
     * Among the payment calls, only chilepay writes a log line before forwarding.
     */
    public static void chilepay(Activity activity, ChilePayInfo info,YJPayListener paylistener){
        Log.i("chilepay++++++", "++++++++");
        YJSDKCore.getInstance().chilepay(activity,info,paylistener);
    }

}
