/*
 * A Dialog on the platform's plain Theme with no title bar, panned for the soft keyboard, and full
 * screen on request.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义对话框
 * 
 */
public class FullScreenDialog extends Dialog {

	public FullScreenDialog(Context context, boolean fullscreen) {
		super(context, android.R.style.Theme);
		// Only an Activity context is set as owner, so getOwnerActivity stays null for other
		// contexts.
		if (context instanceof Activity) {
			setOwnerActivity((Activity) context);
		}
		// Window features must be requested before content is set, which is why this runs in the
		// constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		if (fullscreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
