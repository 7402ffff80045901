/*
 * Reads and writes single string or int values in the private preferences file "sf_prefs". save
 * uses commit, so the value is written to disk before it returns, and commit's boolean result is
 * dropped.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private static final String FILE = "sf_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    /**
     * Reading a key as the other type from the one it was saved with throws ClassCastException.
     */
    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }
}
