/*
 * Logs at info level under the tag "SdkLog"; String.valueOf turns a null message into "null".
 */
package com.belsanex.ganga.yijie.sdk;

import android.util.Log;

public class SdkLog {
    public static void log(String msg) {
        Log.i("SdkLog", String.valueOf(msg));
    }
}
