/*
 * Writes SDK messages to the Android log under one tag, as info, debug, or a warning that carries
 * the throwable's stack trace.
 */
package com.belsanex.ganga.yijie.sdk;

import android.util.Log;

public class Logger {
    private static final String TAG = "SFSdk";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(Throwable t) {
        Log.w(TAG, String.valueOf(t), t);
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
