/*
 * Returns a resource id by type, then name, from the app's package, or 0 when absent.
 */
package com.fensalor.paylib;

import android.content.Context;

public class MResource {
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
