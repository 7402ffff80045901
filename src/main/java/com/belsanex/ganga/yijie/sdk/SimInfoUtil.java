/*
 * Reads SIM state, subscriber id and operator code per slot through a static application context.
 * setAppContext must set that context first; without it each read falls back to the unknown state
 * or to "".
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimInfoUtil {
    private static Context appContext;

    public static void setAppContext(Context context) {
        // Stores the application context rather than the given one, so the static field holds no
        // activity.
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getSimState(int slot) {
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            // TelephonyManager.getSimState(int) needs API 26. Any exception here, including one
            // from a null context, gives SIM_STATE_UNKNOWN.
            return tm.getSimState(slot);
        } catch (Exception e) {
            return TelephonyManager.SIM_STATE_UNKNOWN;
        }
    }

    /** Never null: "" when it can't be read. */
    public static String getImsi(int slot) {
        return SubscriberIdHelper.getSubscriberId(appContext, slot);
    }

    public static String getMccMnc(int slot) {
        try {
            String op = SubscriberIdHelper.forSlot(appContext, slot).getSimOperator();
            return op == null ? "" : op;
        } catch (Exception e) {
            return "";
        }
    }
}
