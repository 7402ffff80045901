/*
 * The constructor stores the activity, the fromBindFlow flag and an account string, and the layout
 * carries only a back row and a self-check button, each wired to its own listener class. Leaving
 * through back goes through finishWithResult, which passes the stored flag on to the new
 * LoginDialog.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * Shows the belsanex_find_password_by_others layout. The back key and back button both close it
 * and open LoginDialog, while the self-check button only closes it.
 */
public class FindPasswordByOthersDialog extends Dialog {
	Activity activity;
	/**
	 * Handed unchanged to the LoginDialog opened on exit.
	 */
	private boolean fromBindFlow;
	private String account = "";

	/**
	 * obj must be a String or null, since it is cast to String.
	 */
	public FindPasswordByOthersDialog(Activity activityContext, Object obj, boolean fromBindFlow) {
		super(activityContext,
				ResourceUtil.getStyleId(activityContext, "sf_dialog_style"));
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		this.fromBindFlow = fromBindFlow;
		this.activity = activityContext;
		this.account = (String) obj;
		// The title feature is requested before any content is set, as requestFeature requires.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Resolves view ids by name through the dialog's own context.
	 */
	protected int getResId(String name) {
        return ResourceUtil.getId(this.getContext(), name);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(
				ResourceUtil.getLayoutId(getContext(), "belsanex_find_password_by_others"), null);
		LinearLayout backLayout = (LinearLayout) view.findViewById(getResId("back_parent"));
		// Forced visible here whatever the layout's default is.
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(new FindPasswordByOthersBackListener(this));
		view.findViewById(getResId("self_check_Btn")).setOnClickListener(
				new SelfCheckClickListener(this));
		setContentView(view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Acts only on the first back event (repeat count 0) and consumes it; other keys go to
		// Dialog's handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finishWithResult();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Dismisses first, then shows the next dialog; the empty string is passed as LoginDialog's
	 * third argument.
	 */
	final void finishWithResult() {
		dismiss();
		new LoginDialog(activity, fromBindFlow, "").show();
	}

}
