/*
 * Sits as the gatekeeper between the public helper and the YijieSdk and PayManager singletons. The
 * native library loads once, when the class initializes. After that, each call checks that the app
 * configuration is valid. Payment, logout and gift-code calls also check that the floating view is
 * enabled, which this class treats as being logged in. When a check fails, the call shows a toast
 * and returns without calling the listener, while lifecycle and hide calls pass straight through
 * with no checks.
 */
package com.belsanex.ganga.helper;

import android.app.Activity;

import com.belsanex.ganga.pay.YJInfoListener;
import com.belsanex.ganga.pay.YJPayListener;
import com.belsanex.ganga.pay.chile.ChilePayInfo;
import com.belsanex.ganga.usercenter.YJLoginListener;
import com.belsanex.ganga.usercenter.YJRoleInfo;
import com.belsanex.ganga.usercenter.YJSubmitRoleListener;
import com.belsanex.ganga.yijie.sdk.AppContextHolder;
import com.belsanex.ganga.yijie.sdk.PayManager;
import com.belsanex.ganga.yijie.sdk.ToastUtil;
import com.belsanex.ganga.yijie.sdk.YijieSdk;

public class YJSDKCore {

    static {
        // Runs once, when the class is first initialized; if the library cannot be found, an
        // UnsatisfiedLinkError surfaces from that first use, such as getInstance.
        System.loadLibrary("YJSdk");
    }

    private static YJSDKCore instance;

    /**
     * The instance is created lazily on the first call and reused afterwards; nothing resets it.
     */
    public static YJSDKCore getInstance() {
        if (instance == null) {
            instance = new YJSDKCore();
        }
        return instance;
    }

    /**
     * Shows the PayManager panel before initializing YijieSdk, and skips the config check that
     * guards the other entry points.
     */
    public void init(Activity activity) {
        PayManager.getInstance().showPanel(activity);
        YijieSdk.getInstance().init(activity);
    }

    /**
     * Needs only a valid config, not the floating-view state; on bad config only a toast appears
     * and the listener never hears back.
     */
    public void login(Activity activity, YJLoginListener listerner) {

        if (AppContextHolder.isAppConfigValid()) {
            YijieSdk.getInstance().login(activity, listerner);
        } else {
            ToastUtil.show(activity, "appkey and appId are wrong");
        }
    }

    /**
     * When the floating view is not enabled, a toast asking the player to log in first is shown,
     * so logout before login does nothing else.
     */
    public void logout(Activity activity) {
        if (AppContextHolder.isAppConfigValid()) {
            if (YijieSdk.getInstance().isFloatingEnabled()) {
                YijieSdk.getInstance().sendLogout(activity);

            } else {
                ToastUtil.show(activity, "请先登录");
            }
        } else {
            ToastUtil.show(activity, "appkey and appId are wrong");
        }
    }


    /**
     * Uses the same two gates as logout, config first and then the floating view; PayManager
     * receives the order and the listener only when both pass.
     */
    public void pay(Activity activity, YJPayInfo payInfo, YJPayListener payListener) {
        if (AppContextHolder.isAppConfigValid()) {
            if (YijieSdk.getInstance().isFloatingEnabled()) {
                PayManager.getInstance().payByProduct(activity, payInfo, payListener);
            } else {
                ToastUtil.show(activity, "请先登录");
            }
        } else {
            ToastUtil.show(activity, "appkey and appId are wrong");
        }
    }

    public void rechargeCurrency(Activity activity, String money, YJPayListener payListener) {
        if (AppContextHolder.isAppConfigValid()) {
            if (YijieSdk.getInstance().isFloatingEnabled()) {
                PayManager.getInstance().rechargeCurrency(activity, money, payListener);
            } else {
                ToastUtil.show(activity, "请先登录");
            }
        } else {
            ToastUtil.show(activity, "appkey and appId are wrong");
        }
    }

    public void rechargeWallet(Activity activity, String money, YJPayListener payListener) {
        if (AppContextHolder.isAppConfigValid()) {
            if (YijieSdk.getInstance().isFloatingEnabled()) {
                PayManager.getInstance().rechargeWallet(activity, money, payListener);
            } else {
                ToastUtil.show(activity, "请先登录");
            }
        } else {
            ToastUtil.show(activity, "appkey and appId are wrong");
        }
    }

    public void showFloatView(Activity activity) {
        if (AppContextHolder.isAppConfigValid()) {
            YijieSdk.getInstance().showFloatingView(activity, 0);
        } else {
            ToastUtil.show(activity, "appkey and appId are wrong");
        }
    }

    /**
     * Not gated: hiding works even with bad config, and the activity argument is not used.
     */
    public void hideFloatView(Activity activity) {
        YijieSdk.getInstance().hideFloatingView();
    }


    /**
     * exit and onDestroy both forward to onActivityDestroyed, so calling both runs that SDK hook
     * twice.
     */
    public void exit(Activity activity) {
        YijieSdk.getInstance().onActivityDestroyed(activity);
    }

    public void onPause(Activity activity) {
        YijieSdk.getInstance().onActivityPaused(activity);
    }

    public void onResume(Activity activity) {
        YijieSdk.getInstance().onActivityResumed(activity);
    }

    public void onStop(Activity activity) {
        YijieSdk.getInstance().onActivityStopped(activity);
    }

    public void onDestroy(Activity activity) {
        YijieSdk.getInstance().onActivityDestroyed(activity);
    }

    public void submitRoleInfo(Activity activity, YJRoleInfo roleinfo, YJSubmitRoleListener submitRolelistener) {
        if (AppContextHolder.isAppConfigValid()) {
            YijieSdk.getInstance().submitRole(activity, roleinfo, submitRolelistener);
        } else {
            ToastUtil.show(activity, "appkey and appId are wrong");
        }
    }

    /**
     * Gift-code results come back only through infoLisstener, and it is not called when either
     * gate fails.
     */
    public void checkGiftCode(Activity activity, String code, YJInfoListener infoLisstener) {
        if (AppContextHolder.isAppConfigValid()) {
            if (YijieSdk.getInstance().isFloatingEnabled()) {
                PayManager.getInstance().checkGiftCode(activity, code, infoLisstener);
            } else {
                ToastUtil.show(activity, "请先登录");
            }
        } else {
            ToastUtil.show(activity, "appkey and appId are wrong");
        }
    }

    public void chilepay(Activity activity, ChilePayInfo info,YJPayListener paylistener){
        if (AppContextHolder.isAppConfigValid()) {
            if (YijieSdk.getInstance().isFloatingEnabled()) {
                PayManager.getInstance().payChile(activity,info,paylistener);
            } else {
                ToastUtil.show(activity, "请先登录");
            }
        } else {
            ToastUtil.show(activity, "appkey and appId are wrong");
        }
    }
}
