/*
 * When the slide-out animation ends, removes ToastHelper's current toast view from the parent held
 * in its weak reference. If that reference has been cleared, nothing is removed.
 */
package com.belsanex.ganga.yijie.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

final class ToastDismissListener extends AnimatorListenerAdapter {

	@Override
	public void onAnimationEnd(Animator animation) {
		if (ToastHelper.parentRef.get() != null && ToastHelper.toastView != null) {
			((ViewGroup)ToastHelper.parentRef.get()).removeView(ToastHelper.toastView);
		}
		super.onAnimationEnd(animation);
	}
}
