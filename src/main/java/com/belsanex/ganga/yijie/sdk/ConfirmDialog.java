/*
 * Shows a two-button confirmation dialog built from an inflated layout. The nested Builder
 * collects the title, message, button texts and listeners, and create copies them into a new
 * dialog. onCreate applies only the values that were set, so the layout's own defaults stay for
 * the rest. Pressing OK can first open the system application-management settings screen, then
 * calls the OK listener and dismisses. Pressing Cancel dismisses and then calls its listener.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private Context context;
	/**
	 * Resolves a view id by name at run time through ResourceUtil, so one lookup serves both the
	 * wiring in onCreate and the id matching in onClick.
	 */
	protected int getResourceId(String name) {
		return ResourceUtil.getIdentifier(getContext(), name);
	}

	private CharSequence title;
	private CharSequence message;
	private CharSequence okText;
	private OnClickListener okListener;
	private CharSequence cancelText;
	private OnClickListener cancelListener;
	/**
	 * When true, pressing OK launches the manage-applications settings screen before the OK
	 * listener runs.
	 */
	private boolean openSettingsOnOk;

	public ConfirmDialog(Context context, boolean openSettingsOnOk) {
		super(context, ResourceUtil.getStyleId(context, "sf_dialog_style"));
		this.context = context;
		// Window features must be requested before content is set, and setContentView only happens
		// later in onCreate, so the no-title request has to come here.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.openSettingsOnOk = openSettingsOnOk;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(View.inflate(getContext(), ResourceUtil.getLayoutId(getContext(), "belsanex_dialog_alert"), null));

		if(title != null) {
			((TextView)this.findViewById(getResourceId("alert_title"))).setText(title);
			// The title view is made visible only when a title was supplied.
			this.findViewById(getResourceId("alert_title")).setVisibility(View.VISIBLE);
		}
		if(message != null) {
			((TextView)this.findViewById(getResourceId("alert_content"))).setText(message);
		}
		if(okText != null) {
			((TextView)this.findViewById(getResourceId("alert_ok"))).setText(okText);
		}
		if(cancelText != null) {
			((TextView)this.findViewById(getResourceId("alert_cancel"))).setText(cancelText);
		}
		
		// Both buttons route to this dialog's onClick, which tells them apart by view id.
		findViewById(getResourceId("alert_cancel")).setOnClickListener(this);
		findViewById(getResourceId("alert_ok")).setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == getResourceId("alert_cancel")) {
			// Cancel dismisses first and then notifies, while OK below notifies first and then
			// dismisses.
			this.dismiss();
			if(cancelListener != null) {
				cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
			}
		}else if(id == getResourceId("alert_ok")) {
			if(openSettingsOnOk) {
				Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
				context.startActivity(intent);
			}
			if(okListener != null) {
				okListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
			}
			this.dismiss();
		}
	}

	public static class Builder {
		
		private Context context;
		/**
		 * No setter changes this, so every created dialog can be closed with back and by touching
		 * outside it.
		 */
		private boolean cancelable = true;
		
		private CharSequence title;
		private CharSequence message;
		private CharSequence okText;
		private OnClickListener okListener;
		private CharSequence cancelText;
		private OnClickListener cancelListener;
		
		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setOkButton(int textId, OnClickListener listener) {
			this.okText = context.getText(textId);
			this.okListener = listener;
			return this;
		}
		
		public Builder setCancelButton(int textId, OnClickListener listener) {
			this.cancelText = context.getText(textId);
			this.cancelListener = listener;
			return this;
		}

		public ConfirmDialog create(boolean openSettingsOnOk) {
			ConfirmDialog dialog = new ConfirmDialog(context, openSettingsOnOk);
			dialog.setCanceledOnTouchOutside(cancelable);
			dialog.setCancelable(cancelable);
			dialog.title = title;
			dialog.message = message;
			dialog.okText = okText;
			dialog.okListener = okListener;
			dialog.cancelText = cancelText;
			dialog.cancelListener = cancelListener;
			return dialog;
		}
		
	}
}
