/*
 * Null, empty and whitespace-only strings all count as blank.
 */
package com.belsanex.ganga.yijie.sdk;

public class StringUtil {
    public static boolean isNotBlank(String s) {
        return s != null && s.trim().length() > 0;
    }
}
