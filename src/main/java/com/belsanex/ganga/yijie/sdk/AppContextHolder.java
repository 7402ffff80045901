/*
 * A static, process-wide holder that the SDK's dialogs and requests read and write. init reads
 * three numeric meta-data values from the app's manifest; server replies later set verification,
 * login, pay type, phone pattern and real-name flags through setters. The validators check user
 * input against fixed patterns or the stored phone pattern. showWaiting and hideWaiting keep at
 * most one ProgressDialog referenced at a time. The fields have no synchronization.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

/**
 * The app's settings (manifest meta-data YJ_APPID, YJ_APPKEY, YJ_CHANNELID) and the SDK state
 * the dialogs share.
 */
public class AppContextHolder {
    private static long appId;
    private static long appKey;
    private static long channelId;

    /** Set by the op-86 check: appId and appKey were accepted. */
    private static boolean verified = false;
    private static boolean loggedIn = false;
    private static long payType = 0;
    private static String phoneRegexp = "";
    /** Real-name gates: required at login / at recharge (op 86), and the user's real-name state. */
    private static int loginAuthentication = 0;
    private static int rechargeAuthentication = 0;
    private static int userType = 0;

    private static ProgressDialog progressDialog;

    public static int giftCount = 0;
    public static boolean dialogShowing = false;
    public static boolean floatingHidden = false;
    public static boolean destroyed = false;
    public static boolean accountSwitched = false;
    public static String extraInfo = "";

    /**
     * Run this before reading any getter: until then appId, appKey and channelId are 0. If the
     * package name is not found, the error is logged and the three values keep what they held.
     */
    public static void init(Activity activity) {
        SimInfoUtil.setAppContext(activity);
        try {
            Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            appId = readNumber(meta, "YJ_APPID");
            appKey = readNumber(meta, "YJ_APPKEY");
            channelId = readNumber(meta, "YJ_CHANNELID");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(e);
        }
        Logger.log("init #appId=" + appId + " #channelId=" + channelId);
    }

    /**
     * Accepts a number or numeric text. An Integer meta-data value 123 returns 123, the text " 456
     * " is trimmed and parsed to 456, and a missing key, a null bundle or text such as "abc" gives
     * 0.
     */
    private static long readNumber(Bundle meta, String key) {
        Object value = meta == null ? null : meta.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Hidden strings: the bytes come back as text, undecoded. */
    public static String readBytesAsString(byte[] bytes) {
        return new String(bytes);
    }

    public static String decodeString(byte[] bytes) {
        return new String(bytes);
    }

    public static long getAppId() {
        return appId;
    }

    public static long getAppKey() {
        return appKey;
    }

    public static long getChannelId() {
        return channelId;
    }

    public static String getSdkId() {
        return "";
    }

    public static String getDeviceToken() {
        return "";
    }

    public static String getGameName(Context context) {
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }

    public static int getFlags() {
        return 0;
    }

    /** Extra request headers (a Map) for HttpTask; none. */
    public static Object getHeaders() {
        return null;
    }

    public static Object getDefaultExtra() {
        return null;
    }

    public static void setVerified(boolean value) {
        verified = value;
    }

    public static boolean isAppConfigValid() {
        return verified;
    }

    public static void setLoggedIn(boolean value) {
        loggedIn = value;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void setPayType(long value) {
        payType = value;
    }

    /**
     * getPayTypes and getPayTypeMask both return the same stored value.
     */
    public static long getPayTypes() {
        return payType;
    }

    public static long getPayTypeMask() {
        return payType;
    }

    public static void setLoginAuthentication(int value) {
        loginAuthentication = value;
    }

    public static int getLoginAuthentication() {
        return loginAuthentication;
    }

    public static void setRechargeAuthentication(int value) {
        rechargeAuthentication = value;
    }

    public static int getRechargeAuthentication() {
        return rechargeAuthentication;
    }

    /** Set to 2 once the real-name registration went through. */
    public static void setUserType(int value) {
        userType = value;
    }

    public static int getUserType() {
        return userType;
    }

    public static void setPhoneRegexp(String regexp) {
        phoneRegexp = regexp;
    }

    /** By the server's pattern (op 86), or an 11-digit mobile number before it arrives. */
    public static boolean isValidPhone(String phone) {
        if (phone == null) {
            return false;
        }
        // An empty stored pattern falls back to 1 followed by ten digits: 13812345678 matches,
        // while 23812345678 and any 10-digit number do not. String.matches requires the whole text
        // to match.
        return phone.matches(TextUtils.isEmpty(phoneRegexp) ? "^1\\d{10}$" : phoneRegexp);
    }

    /** 6 to 16 letters and digits. */
    public static boolean isValidPassword(String password) {
        // Whole-string match: abc123 passes, while abc12 (five characters) and abc_123
        // (underscore) fail.
        return password != null && password.matches("^[A-Za-z0-9]{6,16}$");
    }

    public static boolean isValidEmail(String email) {
        // Uses Android's built-in email pattern; null is rejected before matching.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A real name: 2 to 20 Chinese characters, "·" allowed between them. */
    public static boolean isValidName(String name) {
        // Digits and Latin letters never match. The length bounds count every character including
        // each ·, so a one-character name fits the pattern but fails the length check.
        return name != null && name.matches("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$")
                && name.length() >= 2 && name.length() <= 20;
    }

    /** Shows the waiting indicator. */
    public static void showWaiting(Context context, String message) {
        // Closes any previous indicator first. A non-Activity context or a finishing Activity
        // leaves no indicator showing.
        hideWaiting();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            // Indeterminate and cancelable, so back can close it, but progressDialog keeps
            // referring to it until hideWaiting runs.
            progressDialog = ProgressDialog.show(context, null, message, true, true);
        }
    }

    public static void hideWaiting() {
        if (progressDialog != null) {
            // dismiss can throw a RuntimeException; it is logged, and the reference is cleared
            // either way.
            try {
                progressDialog.dismiss();
            } catch (RuntimeException e) {
                Logger.log(e);
            }
            progressDialog = null;
        }
    }
}
