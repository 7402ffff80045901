/*
 * Shows a custom toast that slides down from the top of an activity's window and back up after a
 * delay. show stores the style and posts a ShowToastTask to a main-looper Handler. showInternal
 * runs there: it dismisses the current toast, inflates the layout, starts both animators and adds
 * the view to the decor view. ToastDismissListener removes the view once the slide-out ends, and
 * at most one toast is tracked, in static fields shared with that listener.
 */
package com.belsanex.ganga.yijie.sdk;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class ToastHelper {
	private static Handler handler;
	private static ObjectAnimator slideOut;
	private static ObjectAnimator slideIn;
	static WeakReference<ViewGroup> parentRef;
	static View toastView;
	/**
	 * style is read when the posted task runs, so it reflects the latest show call.
	 */
	private static int style;

	public static void show(final String message, final Activity activity, final int s) {
		style = s;
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
		handler.post(new ShowToastTask(message, activity));
	}

	static void showInternal(String message, Activity activity) {
		try {
			if (TextUtils.isEmpty(message))
				return;
			ToastHelper.dismiss();
			ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
			// A weak reference does not keep the decor view, and with it the activity, from being
			// collected.
			parentRef = new WeakReference<>(parent);
			LayoutInflater inflater;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				inflater = android.view.LayoutInflater.from(activity);
				toastView = inflater.inflate(ResourceUtil.getLayoutId(activity.getApplicationContext(), "hj_mytost_layout"), null);
				slideIn = ObjectAnimator.ofFloat(toastView, "translationY", new float[]{dpToPx(activity, -79), dpToPx(activity, 25)});
				slideOut = ObjectAnimator.ofFloat(toastView, "translationY", new float[]{dpToPx(activity, 25), dpToPx(activity, -79)});
			} else {
				inflater = android.view.LayoutInflater.from(activity);
				toastView = inflater.inflate(ResourceUtil.getLayoutId(activity.getApplicationContext(), "hj_mytost_layout"), null);
				slideIn = ObjectAnimator.ofFloat(toastView, "translationY", new float[]{dpToPx(activity, -79), dpToPx(activity, 25)});
				slideOut = ObjectAnimator.ofFloat(toastView, "translationY", new float[]{dpToPx(activity, 25), dpToPx(activity, -79)});
			}
			ImageView iv = toastView.findViewById(ResourceUtil.getId(activity, "toast_icon"));
			// Styles other than 1 and 2 leave the icon set in the layout.
			if (style == 1)
				iv.setBackgroundResource(ResourceUtil.getDrawableId(activity, "normal_user"));
			if (style == 2)
				iv.setBackgroundResource(ResourceUtil.getDrawableId(activity, "gust"));
			TextView tv = toastView.findViewById(ResourceUtil.getId(activity, "toast_tv"));
			tv.setText(message);
			slideIn.setDuration(300L);
			slideIn.start();
			// Slide-in takes 300 ms. Slide-out starts at 2500 ms and ends at 2800 ms, when the
			// view is removed.
			slideOut.setStartDelay(2500L);
			slideOut.setDuration(300L);
			slideOut.start();
			parentRef.get().addView(toastView);
			slideOut.addListener(new ToastDismissListener());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rounds half up for positive values. At density 2.0, 25 dp gives 50.5, cast to 50; -79 dp
	 * gives -157.5, which the cast truncates toward zero to -157.
	 */
	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	public static void dismiss() {
		try {
			if (slideIn != null) {
				slideIn.cancel();
				slideIn = null;
			}
			if (slideOut != null) {
				slideOut.cancel();
				slideOut = null;
			}
			if (parentRef != null && parentRef.get() != null && toastView != null)
				parentRef.get().removeView(toastView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
