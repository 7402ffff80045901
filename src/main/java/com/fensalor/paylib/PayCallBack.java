/*
 * Reports whether a payment succeeded or failed, passing the activity it ran in.
 */
package com.fensalor.paylib;

import android.app.Activity;

public interface PayCallBack {
    void success(Activity activity);

    void fail(Activity activity);
}
