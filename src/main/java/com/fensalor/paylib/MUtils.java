/*
 * Screen-size, unit-conversion and installed-package helpers built on the context's resources and
 * PackageManager.
 */
package com.fensalor.paylib;

import android.content.Context;
import android.content.pm.PackageManager;

public class MUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dp2px(Context context, float dp) {
        // No rounding is done: 8 dp at density 3.0 gives 24.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Whether WeChat (com.tencent.mm) is installed. */
    public static boolean checkWxInstall(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that is
            // the only way false is reached.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
