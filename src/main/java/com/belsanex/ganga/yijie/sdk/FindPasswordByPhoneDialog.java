/*
 * Resets an account password with a phone verification code. onCreate wires the code, eye, submit
 * and back buttons to their listener classes. A code request goes through VerifyCodeManager to
 * CodeRequestListener, which starts CodeCountDownTimer. While the timer runs, counting is true and
 * a submit that passes the local checks reaches resetPassword. Replies come back through
 * sendMessage to FindPasswordByPhoneHandler. The back button and the back key both return to
 * ChooseFindMethodDialog, and dismiss stops the timer.
 */
package com.belsanex.ganga.yijie.sdk;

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

public class FindPasswordByPhoneDialog extends Dialog {
    private TextView timeText;
    EditText codeInput;
    EditText passwordInput;
    ImageView showPasswordIcon;
    private LinearLayout passwordEyeParent;
    TextView verifyCodeText;
    private LinearLayout verifyCodeParent;
    Activity activity;
    /**
     * Records the eye toggle; PasswordEyeToggleClick changes it together with the input type.
     */
    boolean passwordVisible = false;
    /**
     * Countdown length in seconds, as sent by the server and parsed in CodeRequestListener.
     */
    int countdownSeconds = 0;
    CodeCountDownTimer countDownTimer;
    /**
     * Set by onTick and cleared by onFinish. It is false before any code has been sent, so a
     * submit at that point gets the expired-code message 5.
     */
    boolean counting = false;
    /**
     * The account the code is sent for and whose password is reset. The constructor casts its
     * Object argument to String, so any other type throws ClassCastException.
     */
    private String accountName = "";
    /**
     * Handed to ChooseFindMethodDialog on back, and to LoginDialog as registerEnabled after a
     * successful reset.
     */
    boolean fromLogin;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the dialog. Network callbacks reach the views through it.
     */
    private Handler handler = new FindPasswordByPhoneHandler(this);

    protected int getResId(String key) {
        return ResourceHelper.getId(activity, key);
    }

    public FindPasswordByPhoneDialog(Activity activity, Object accountName, boolean fromLogin) {
        super(activity, ResourceHelper.getStyle(activity, "sf_dialog_style"));
        // With cancel and outside touch off, the dialog closes only through the back button, the
        // back key or the handler's success case.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.fromLogin = fromLogin;
        this.activity = activity;
        this.accountName = (String) accountName;
        // requestFeature must run before any content is set; setContentView comes later, in
        // onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(ResourceHelper.getLayout(this.activity, "belsanex_find_and_set_password"), null);
        this.passwordInput = (EditText) root.findViewById(this.getResId("password_input"));
        this.codeInput = (EditText) root.findViewById(this.getResId("code_input"));
        this.showPasswordIcon = (ImageView) root.findViewById(this.getResId("show_password"));
        this.passwordEyeParent = (LinearLayout) root.findViewById(this.getResId("paw_eye_parent"));
        this.verifyCodeParent = (LinearLayout) root.findViewById(this.getResId("get_verify_code_parent"));
        this.verifyCodeText = (TextView) root.findViewById(this.getResId("get_verify_code_text"));
        // The button's label is set only here; the countdown writes to timeText instead.
        this.verifyCodeText.setText("获取验证码");
        this.timeText = (TextView) root.findViewById(this.getResId("time_tv"));
        // Hidden until the first tick of CodeCountDownTimer.
        this.timeText.setVisibility(View.GONE);
        root.findViewById(this.getResId("back_parent")).setOnClickListener(new FindPasswordByPhoneBackClick(this));
        this.verifyCodeParent.setOnClickListener(new VerifyCodeClick(this));
        this.passwordEyeParent.setOnClickListener(new PasswordEyeToggleClick(this));
        View startGameBtn = root.findViewById(this.getResId("start_game_btn"));
        startGameBtn.setOnClickListener(new FindPasswordByPhoneSubmitClick(this));
        this.setContentView(root);
    }

    final void requestVerifyCode() {
        // The reply goes to CodeRequestListener, which starts the countdown only on code 0.
        VerifyCodeManager.getInstance().getVerifyCode(this.activity, 1, this.accountName, new CodeRequestListener(this));
    }

    /**
     * An inner class, so it can change the dialog's fields directly; CodeRequestListener builds it
     * with dialog.new.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * While ticking, counting is true and the code button cannot be clicked.
         * FindPasswordByPhoneSubmitClick accepts a code only in this state. The label shows whole
         * seconds, e.g. 59999 ms gives 59.
         */
        public void onTick(long millisUntilFinished) {
            counting = true;
            verifyCodeParent.setClickable(false);
            timeText.setVisibility(View.VISIBLE);
            String res = ResourceHelper.getString(activity, "sf_time_show");
            String timeLabel = String.format(res, millisUntilFinished / 1000L);
            timeText.setText(timeLabel);
        }

        /**
         * Closes the window in which a submit is accepted and makes the code button clickable
         * again, so a new code can be requested.
         */
        public void onFinish() {
            counting = false;
            timeText.setVisibility(View.GONE);
            timeText.setText(ResourceHelper.getString(activity, "sf_get_verify_code"));
            verifyCodeParent.setClickable(true);
        }
    }

    /**
     * Sends the code and the new password without checking them, so FindPasswordByPhoneSubmitClick
     * must validate first. ResetPasswordListener turns the reply into message 1, 6 or 2.
     */
    final void resetPassword() {
        String code = this.codeInput.getText().toString();
        String password = this.passwordInput.getText().toString();
        VerifyCodeManager.getInstance().checkVerifyCode(this.activity, 3, this.accountName, code, password, new ResetPasswordListener(this));
    }

    /**
     * The what values match the cases in FindPasswordByPhoneHandler.
     */
    final void sendMessage(int what, Object object) {
        // Posting through the handler moves results from network callbacks onto the handler's
        // thread, where FindPasswordByPhoneHandler also hides the waiting indicator.
        Message message = new Message();
        message.what = what;
        message.obj = object;
        this.handler.sendMessage(message);
    }

    /**
     * Only the first press of back returns to ChooseFindMethodDialog; repeats fall through to the
     * default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            res = true;
            // Dismissed before the next dialog is shown, which also cancels the countdown.
            this.dismiss();
            ChooseFindMethodDialog chooseDialog = new ChooseFindMethodDialog(this.activity, this.fromLogin);
            chooseDialog.show();
        } else {
            res = super.onKeyDown(keyCode, event);
        }

        return res;
    }

    /**
     * Because dismiss is overridden, every call to it stops the countdown. A null timer means no
     * code request has yet returned code 0.
     */
    public void dismiss() {
        super.dismiss();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }
}
