// Stand-in for Heepay's payment plug-in (com.heepay.plugin.api.HeepayPlugin; billing, outside code
// that can't be had): it takes no payment. Like the plug-in, it answers through the calling
// activity's onActivityResult with result code 4128, here always respCode "-1" (not paid).
package com.heepay.plugin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class HeepayPlugin {
    public static final int RESULT_CODE = 4128;

    /** params: "tokenId,agentId,billNo,payType". */
    public static void pay(final Activity activity, String params) {
        final Intent data = new Intent().putExtra("respCode", "-1").putExtra("respMessage", "未支付");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, 0, RESULT_CODE, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
