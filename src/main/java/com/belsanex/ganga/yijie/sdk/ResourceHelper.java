/*
 * Passes each call straight to ResourceUtil, so an unknown name gives 0 from the id lookups and an
 * exception from getString.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.Context;

/**
 * The by-name lookups that the login dialogs use; each one is ResourceUtil's.
 */
public class ResourceHelper {

    public static int getId(Context context, String name) {
        return ResourceUtil.getId(context, name);
    }

    /**
     * getLayout, getStyle and getDrawable call ResourceUtil's Id-suffixed methods, which return
     * the same numbers.
     */
    public static int getLayout(Context context, String name) {
        return ResourceUtil.getLayoutId(context, name);
    }

    public static int getStyle(Context context, String name) {
        return ResourceUtil.getStyleId(context, name);
    }

    public static int getDrawable(Context context, String name) {
        return ResourceUtil.getDrawableId(context, name);
    }

    public static String getString(Context context, String name) {
        return ResourceUtil.getString(context, name);
    }
}
