/*
 * Every lookup goes through getResId, which asks Resources.getIdentifier for the name under one
 * resource type in the context's own package. The shorter and alternate method names are aliases:
 * each delegates to another method here and returns the same result.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.Context;
import android.view.View;

/**
 * Looks resources up by name in the app's package, since no generated R is referenced. A name
 * that is not found gives 0.
 */
public class ResourceUtil {

    private static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getResId(context, name, "layout");
    }

    public static int getLayout(Context context, String name) {
        return getLayoutId(context, name);
    }

    public static int getId(Context context, String name) {
        return getResId(context, name, "id");
    }

    public static int getIdentifier(Context context, String name) {
        return getId(context, name);
    }

    public static int getResourceId(Context context, String name) {
        return getId(context, name);
    }

    public static int getStyleId(Context context, String name) {
        return getResId(context, name, "style");
    }

    public static int getStyle(Context context, String name) {
        return getStyleId(context, name);
    }

    public static int getDrawableId(Context context, String name) {
        return getResId(context, name, "drawable");
    }

    public static int getDrawable(Context context, String name) {
        return getDrawableId(context, name);
    }

    /** The text of the named string. */
    public static String getString(Context context, String name) {
        // A missing name gives id 0, and Resources.getString(0) throws Resources.NotFoundException
        // instead of returning text.
        return context.getResources().getString(getResId(context, name, "string"));
    }

    /**
     * Despite its name, this returns the string's text, not an id. getColorId below likewise
     * returns the colour value.
     */
    public static String getStringId(Context context, String name) {
        return getString(context, name);
    }

    /** The resolved colour value of the named colour. */
    public static int getColor(Context context, String name) {
        // The getColor overload that takes a theme needs API level 23 or later. A missing name
        // throws here, as in getString.
        return context.getResources().getColor(getResId(context, name, "color"), context.getTheme());
    }

    public static int getColorId(Context context, String name) {
        return getColor(context, name);
    }

    /**
     * Searches only within root's tree, and findViewById returns null when no view there has the
     * id.
     */
    public static View findView(Context context, View root, String name) {
        return root.findViewById(getId(context, name));
    }

    public static View findViewByName(Context context, View root, String name) {
        return findView(context, root, name);
    }
}
