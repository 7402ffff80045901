/*
 * Non-cancelable dialog that binds a phone number. It builds the form from the belsanex_bind
 * layout, wires the send-code, show-password and bind buttons to listener classes, and forwards
 * their requests to VerifyCodeManager. Results come back through callbacks that call postResult,
 * which queues a Message on a BindPhoneHandler, so toasts and dismissal run on that handler's
 * thread. A successful send-code reply starts a BindPhoneTimer; while it ticks, codeSent is true
 * and the send button is locked, and once it finishes, submission is refused again. dismiss stops
 * any running timer.
 */
package com.belsanex.ganga.yijie.sdk;

import android.annotation.SuppressLint;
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

public class BindPhoneDialog extends Dialog {
	Context ownerContext;
	EditText phoneInput;
	EditText passwordInput;
	EditText codeInput;
	private ImageView showPasswordIcon;
	boolean passwordVisible = false;
	private Button getCodeButton;
	/**
	 * Created by SendPhoneCodeCallback on each successful send and null before the first one.
	 */
	BindPhoneTimer timer;
	/**
	 * Countdown length in seconds, taken from the send-code reply.
	 */
	int countdownSeconds = 0;
	/**
	 * True from the first tick until onFinish; BindPhoneSubmitListener posts 6 instead of binding
	 * while it is false.
	 */
	boolean codeSent = false;
	/**
	 * Built with Handler's no-argument constructor at field initialisation, so it uses the Looper
	 * of the thread that constructs the dialog.
	 */
	private Handler handler = new BindPhoneHandler(this);

	public BindPhoneDialog(Context context) {
		super(context, ResourceUtil.getStyleId(context, "sf_dialog_style"));
		// Neither outside taps nor the back key cancel the dialog; onKeyDown below handles back
		// itself.
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		ownerContext = context;
		// requestFeature must come before any content is set, so it runs here rather than in
		// onCreate.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	}

	protected int getResId(String name) {
		return ResourceUtil.getId(this.getOwnerActivity(), name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(getContext(),
				ResourceUtil.getLayoutId(getContext(), "belsanex_bind"), null);
		// The layout is shared, so the title, the account field's input type and hint, and the
		// prompt are set here for phone binding.
		TextView titleTextView = (TextView) view.findViewById(getResId("title"));
		titleTextView.setText(ResourceUtil.getString(ownerContext, "sf_bind_phone_text"));
		phoneInput = (EditText) view.findViewById(getResId("account_input"));
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneInput.setHint(ResourceUtil.getString(ownerContext, "sf_phone_hint"));
		passwordInput = (EditText) view.findViewById(getResId("password_input"));
		codeInput = (EditText) view.findViewById(getResId("code_input"));
		showPasswordIcon = (ImageView) view.findViewById(getResId("show_password"));
		getCodeButton = (Button) view.findViewById(getResId("btn_get_code"));
		TextView promptText = (TextView) view.findViewById(getResId("prompt_text"));
		promptText.setText(ResourceUtil.getString(ownerContext, "sf_bind_phone_prompt"));
		getCodeButton.setOnClickListener(new SendPhoneCodeClickListener(this));
		showPasswordIcon.setOnClickListener(new BindPhoneTogglePasswordListener(this));
		view.findViewById(getResId("btn_bind")).setOnClickListener(new BindPhoneSubmitListener(this));
		setContentView(view);
	}

	final void sendCode() {
		String phone = phoneInput.getText().toString().trim();
		// Passes the trimmed phone number with request type 1, and SendPhoneCodeCallback handles
		// the reply; ownerContext must be an Activity or the cast throws ClassCastException.
		VerifyCodeManager.getInstance().getVerifyCode((Activity) ownerContext,
				1, phone,
				new SendPhoneCodeCallback(this));
	}

	/**
	 * Called by BindPhoneSubmitListener once all checks pass; sends phone, code and password with
	 * type 2, and BindPhoneCallback turns the reply into a postResult code.
	 */
	final void bindPhone() {
		String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString();
		String password = passwordInput.getText().toString();
		VerifyCodeManager.getInstance().checkVerifyCode((Activity) ownerContext,
				2, phone, code, password,
				new BindPhoneCallback(this));
	}

	/**
	 * Goes through the handler instead of touching views directly, so callbacks from any thread
	 * are handled on the handler's Looper thread.
	 */
	final void postResult(int what, String obj) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Only the first back event (repeat count 0) dismisses the dialog, so holding the key does
		// not repeat it; returning true consumes the event.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			this.dismiss();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Cancelling after dismissal stops later ticks from updating the send button.
		if (timer != null) {
			timer.cancel();
		}
	}

	class BindPhoneTimer extends CountDownTimer {
		public BindPhoneTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@SuppressLint("DefaultLocale")
		@Override
		public void onTick(long millisUntilFinished) {
			codeSent = true;
			getCodeButton.setClickable(false);
			// Remaining time is floored to whole seconds. For a 60 s countdown, a tick with 59,400
			// ms left shows 59 in the sf_time_show format.
			String formatted = String.format(
					ResourceUtil.getString(getContext(), "sf_time_show"),
					millisUntilFinished / 1000);
			getCodeButton.setText(formatted);
		}

		@Override
		public void onFinish() {
			// With codeSent cleared, later submits post 6 until a new code is requested.
			codeSent = false;
			getCodeButton.setText(ResourceUtil.getString(ownerContext,
					"sf_get_verify_code"));
			getCodeButton.setClickable(true);
		}
	}

}
