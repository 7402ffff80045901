/*
 * Non-cancelable dialog that resets a password for the email passed at construction. The user
 * requests a code, enters it with a new password while the countdown runs, and submits. Clicks go
 * to listener classes, which call sendCode or submitReset on VerifyCodeManager. Replies arrive in
 * callbacks that either start a FindPasswordTimer or queue a code through postResult to a
 * FindPasswordHandler. The back row and the back key both close the dialog and reopen
 * ChooseFindMethodDialog, and dismiss stops any running timer.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FindPasswordDialog extends Dialog {
	Activity activity;
	EditText passwordInput;
	EditText codeInput;
	/**
	 * Tap target for requesting a code; the timer makes it unclickable while counting.
	 */
	private LinearLayout getCodeParent;
	private LinearLayout pawEyeParent;
	/**
	 * Its background swaps between the open_eye and close_eye drawables as the password is shown
	 * or hidden.
	 */
	ImageView showPasswordIcon;
	boolean passwordVisible = false;
	TextView getCodeText;
	/**
	 * Set by FindPasswordSendCodeCallback on a successful send and null before that.
	 */
	FindPasswordTimer timer;
	int countdownSeconds = 0;
	/**
	 * True from the first tick until onFinish; FindPasswordSubmitListener posts 5 while it is
	 * false.
	 */
	boolean codeSent = false;
	/**
	 * Target address for both the send-code and reset requests, taken from the constructor's obj.
	 */
	private String email = "";
	/**
	 * A no-argument Handler, bound to the Looper of the thread that creates the dialog.
	 */
	private Handler handler = new FindPasswordHandler(this);
	/**
	 * Passed on to ChooseFindMethodDialog or LoginDialog when this dialog is left.
	 */
	boolean fromBindFlow = false;
	/**
	 * Countdown label, hidden until the first tick and hidden again on finish.
	 */
	private TextView timeText;
	private TextView promptText;

	public FindPasswordDialog(Activity activityContext, Object obj, boolean fromBindFlow) {
		super(activityContext, ResourceUtil.getStyleId(activityContext, "sf_dialog_style"));
		this.setCanceledOnTouchOutside(false);
		this.fromBindFlow = fromBindFlow;
		this.setCancelable(false);
		activity = activityContext;
		// obj must be a String or null; any other type throws ClassCastException.
		email = (String) obj;
		// Must run before setContentView, as requestFeature requires.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	}

	protected int getResId(String name) {
	    return ResourceUtil.getId(this.getContext(), name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(ResourceUtil.getLayoutId(getContext(), "belsanex_find_and_set_password"), null);
		passwordInput = (EditText) view.findViewById(getResId("password_input"));
		codeInput = (EditText) view.findViewById(getResId("code_input"));
		getCodeParent = (LinearLayout) view
				.findViewById(getResId("get_verify_code_parent"));
		getCodeText = (TextView) view.findViewById(getResId("get_verify_code_text"));
		getCodeText.setText("获取验证码");
		showPasswordIcon = (ImageView) view.findViewById(getResId("show_password"));
		pawEyeParent = (LinearLayout) view.findViewById(getResId("paw_eye_parent"));
		timeText = (TextView) view.findViewById(getResId("time_tv"));
		timeText.setVisibility(View.GONE);
		promptText = (TextView) view.findViewById(getResId("prompt_text"));
		promptText.setText(ResourceUtil.getString(getContext(), "sf_find_passwd_by_email_prompt"));
		view.findViewById(getResId("back_parent")).setOnClickListener(
				new FindPasswordBackListener(this));
		getCodeParent.setOnClickListener(new FindPasswordSendCodeListener(this));
		pawEyeParent.setOnClickListener(new FindPasswordTogglePasswordListener(this));
		view.findViewById(getResId("start_game_btn")).setOnClickListener(
				new FindPasswordSubmitListener(this));
		setContentView(view);
	}

	/**
	 * Requests a code for the stored email with type 2; FindPasswordSendCodeCallback handles the
	 * reply.
	 */
	final void sendCode() {
		VerifyCodeManager.getInstance().getVerifyCode(activity,
				2, email,
				new FindPasswordSendCodeCallback(this));
	}

	/**
	 * Sends email, code and new password with type 5; FindPasswordCallback turns the reply into a
	 * handler code.
	 */
	final void submitReset() {
		String newPassword = passwordInput.getText().toString();
		String verifyCode = codeInput.getText().toString();
		VerifyCodeManager.getInstance().checkVerifyCode(activity,
				5, email, verifyCode,
				newPassword, new FindPasswordCallback(this));
	}

	/**
	 * Queues the code on the handler so results are shown on its thread; obj may be any object,
	 * but case 2 casts it to String.
	 */
	final void postResult(int what, Object obj) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Acts on the first back press only, with the same effect as the back row: dismiss, then
		// reopen ChooseFindMethodDialog.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			dismiss();
			new ChooseFindMethodDialog(activity, fromBindFlow).show();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Cancelling after dismissal keeps later ticks from updating the label and the tap target.
		if (timer != null) {
			timer.cancel();
		}
	}

	class FindPasswordTimer extends CountDownTimer {
		public FindPasswordTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@SuppressLint("DefaultLocale")
		@Override
		public void onTick(long millisUntilFinished) {
			codeSent = true;
			getCodeParent.setClickable(false);
			timeText.setVisibility(View.VISIBLE);
			// Remaining time is floored to whole seconds; for example, 29,700 ms left shows 29.
			String formatted = String.format(
					ResourceUtil.getString(getContext(), "sf_time_show"),
					millisUntilFinished / 1000);
			timeText.setText(formatted);
		}

		@Override
		public void onFinish() {
			// With codeSent cleared, a later submit posts 5 until a new code is requested.
			codeSent = false;
			timeText.setVisibility(View.GONE);
			timeText.setText(ResourceUtil.getString(activity, "sf_get_verify_code"));
			getCodeParent.setClickable(true);
		}
	}
}
