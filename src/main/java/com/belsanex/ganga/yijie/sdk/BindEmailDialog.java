/*
 * A modal dialog that collects an email address, a password and a verification code, and runs the
 * two-step email binding. The get-code button goes through sendVerifyCode, which asks
 * VerifyCodeManager for a code of type 2. The bind button goes through submitBindEmail, which
 * checks the code with type 4 and sends the password along. Both callbacks are built with this
 * dialog, and postMessage lets a code and text be queued on its handler. While a
 * ResendCountDownTimer runs, the get-code button is disabled and shows the seconds left; dismiss
 * cancels that timer.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 绑定邮箱dialog
 * 
 */
public class BindEmailDialog extends Dialog {

	/**
	 * Receives every message built by postMessage and is given this dialog when it is constructed.
	 */
	private Handler handler = new BindEmailHandler(this);
	/**
	 * Must be an Activity, because sendVerifyCode and submitBindEmail cast it and would otherwise
	 * throw a ClassCastException.
	 */
	Context context;
	EditText accountInput;
	EditText passwordInput;
	EditText codeInput;
	private ImageView showPasswordIcon;
	private Button getCodeButton;
	private TextView promptText;
	/**
	 * May be null, so dismiss checks it before cancelling.
	 */
	ResendCountDownTimer countDownTimer;
	boolean passwordVisible = false;

	public BindEmailDialog(Context context) {

		super(context, ResourceUtil.getStyle(context, "sf_dialog_style"));
		// Cancelling is switched off, so the back key is handled in onKeyDown instead, which
		// dismisses the dialog and thereby stops the timer.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		this.context = context;
		// Window features must be requested before content is set, so this stays in the
		// constructor, ahead of setContentView in onCreate.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

	}

	/**
	 * Resolves view ids by name against the owner activity, whereas the layout is looked up with
	 * getContext and the strings with the stored context.
	 */
	protected int getResourceId(String name) {
		return ResourceUtil.getId(getOwnerActivity(), name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated without a parent; it becomes the content only after every view is found and
		// wired.
		View accountBindView = View.inflate(getContext(),
				ResourceUtil.getLayout(getContext(), "belsanex_bind"), null);

		accountInput = (EditText) accountBindView
				.findViewById(getResourceId("account_input"));
		accountInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		accountInput.setHint(ResourceUtil.getString(context, "sf_email_hint"));

		passwordInput = (EditText) accountBindView
				.findViewById(getResourceId("password_input"));
		codeInput = (EditText) accountBindView
				.findViewById(getResourceId("code_input"));
		showPasswordIcon = (ImageView) accountBindView
				.findViewById(getResourceId("show_password"));
		getCodeButton = (Button) accountBindView
				.findViewById(getResourceId("btn_get_code"));
		promptText = (TextView) accountBindView
				.findViewById(getResourceId("prompt_text"));

		promptText.setText(ResourceUtil.getString(context,
				"sf_bind_email_prompt"));
		getCodeButton.setOnClickListener(new SendEmailCodeClickListener(this));
		showPasswordIcon.setOnClickListener(new BindEmailTogglePasswordListener(
				this));
		accountBindView.findViewById(getResourceId("btn_bind")).setOnClickListener(
				new BindEmailSubmitListener(this));
		setContentView(accountBindView);
	}

	/**
	 * Sends the trimmed account with code type 2; the outcome arrives in a SendEmailCodeCallback
	 * built on this dialog.
	 */
	final void sendVerifyCode() {

		String account = accountInput.getText().toString().trim();
		VerifyCodeManager.getInstance().getVerifyCode((Activity) context, 2,
				account, new SendEmailCodeCallback(this));

	}

	/**
	 * Only the account is trimmed, so leading or trailing spaces in the code and password are sent
	 * as typed. The password travels in the data argument of checkVerifyCode.
	 */
	final void submitBindEmail() {
		String account = accountInput.getText().toString().trim();
		String code = codeInput.getText().toString();
		String password = passwordInput.getText().toString();

		VerifyCodeManager.getInstance().checkVerifyCode((Activity) context, 4,
				account, code, password, new BindEmailCallback(this));

	}

	int countdownSeconds = 0;
	/**
	 * Set on every tick of the countdown and cleared when it finishes.
	 */
	boolean counting = false;

	/**
	 * Wraps a code and a text in a new Message and queues it on the handler; what each code means
	 * is left to the handler.
	 */
	final void postMessage(final int what, final String object) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = object;
		handler.sendMessage(msg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event, with repeat count 0, dismisses; held-down repeats and all
		// other keys get the default handling.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			dismiss();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void dismiss() {
		// The dialog is dismissed first, then a running countdown is cancelled so later ticks stop
		// rewriting the button.
		super.dismiss();

		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * Counts down to re-enabling the get-code button; the length and tick interval come from
	 * whoever creates it.
	 */
	class ResendCountDownTimer extends CountDownTimer {

		public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Remaining time is shown in whole seconds by integer division, so 59500 ms left shows as
		 * 59 in the sf_time_show format.
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			counting = true;
			getCodeButton.setClickable(false);

			String timeStr = String.format(
					ResourceUtil.getString(getContext(),
							"sf_time_show"), millisUntilFinished / 1000);
			getCodeButton.setText(timeStr);

		}

		/**
		 * Restores the get-code label and makes the button clickable again.
		 */
		@Override
		public void onFinish() {
			counting = false;
			getCodeButton.setText(ResourceUtil.getString(context,
					"sf_get_verify_code"));
			getCodeButton.setClickable(true);
		}
	}
}
