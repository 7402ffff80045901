/*
 * Shows a short system Toast centred on screen, using the hj_normal_toast layout with the message
 * in its toast_tv view. Both ids are looked up by name through ResourceUtil on each call.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil
{
       public static void show(Context context, String msg) {
               Toast toast = new Toast(context);
               toast.setDuration(android.widget.Toast.LENGTH_SHORT);
               View view = View.inflate(context, ResourceUtil.getLayoutId(context,"hj_normal_toast"), null);
               TextView tv = view.findViewById(getResourceId(context,"toast_tv"));
               tv.setText(msg);
               toast.setView(view);
               toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
               toast.show();
       }
       private static int getResourceId(Context context, String name) {
               return ResourceUtil.getId(context,name);
       }
}
