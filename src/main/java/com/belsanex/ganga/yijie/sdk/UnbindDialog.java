/*
 * Shows a prompt naming the address and lets the user request a verification code. It then sends
 * the type, the address and the entered code as an unbind request. Taps arrive through
 * SendCodeClickListener and UnbindClickListener. The unbind reply goes through
 * UnbindResponseCallback, and results reach UnbindResultHandler as codes via postResult. The
 * counting flag, driven by CodeCountDownTimer, ties the two steps together: an unbind is only sent
 * while a countdown is running.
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
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

// Dialog for unbinding an email address (type 2) or, through UnbindPhoneDialog, a phone (type 1).
// User requests a verification code and enters it to unbind.
public class UnbindDialog extends Dialog {

    EditText codeInput;

    int countdownSeconds;

    Context context;

    /**
     * Set true on each tick and false on finish; UnbindClickListener answers with code 6 instead
     * of unbinding while it is false, and it starts false.
     */
    boolean counting;

    /**
     * Cancelled in dismiss when not null, so a running countdown stops updating the button after
     * the dialog closes.
     */
    CodeCountDownTimer countDownTimer;

    private String email;

    private TextView promptText;

    private Handler handler;

    private Button sendCodeButton;

    final int type;

    /**
     * Type 2 selects the email prompt and is sent as the first field of the unbind request.
     */
    public UnbindDialog(Context context, Object email) {
        this(context, email, 2);
    }

    UnbindDialog(Context context, Object email, int type) {
        super(context, ResourceUtil.getStyle(context, "sf_dialog_style"));
        this.email = "";
        this.countdownSeconds = 0;
        this.counting = false;
        this.handler = new UnbindResultHandler(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = context;
        // String.valueOf turns a null argument into the text "null", so email is never null after
        // this.
        this.email = String.valueOf(email);
        this.type = type;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    protected int getResId(String name) {
        return ResourceUtil.getIdentifier(getOwnerActivity(), name);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = View.inflate(getContext(),
                ResourceUtil.getLayout(getContext(), "belsanex_unbind"), null);
        this.codeInput = view.findViewById(getResId("code_input"));
        this.sendCodeButton = view.findViewById(getResId("btn_get_code"));
        this.promptText = view.findViewById(getResId("prompt_text"));
        // Type 1 picks the phone prompt and any other type the email prompt; the address fills the
        // format placeholder.
        this.promptText.setText(String.format(ResourceUtil.getString(this.context, type == 1 ? "sf_unbind_phone" : "sf_unbind_email"),
                this.email));
        this.sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        view.findViewById(getResId("btn_unbind")).setOnClickListener(new UnbindClickListener(this));
        setContentView(view);
    }

    /**
     * The context is cast to Activity, so the dialog must be built with an Activity context or
     * this throws ClassCastException.
     */
    final void requestCode() {
        VerifyCodeManager.getInstance().getVerifyCode((Activity) this.context, type, this.email,
                new UnbindSendCodeCallback(this));
    }

    /**
     * The body is type, address, then the code exactly as typed, without trimming.
     */
    final void unbind() {
        RequestBody builder = new RequestBody();
        builder.writeInt(type);
        builder.writeString(this.email);
        builder.writeString(this.codeInput.getText().toString());
        new RequestSender().sendWithStepAndRequest(this.context, 1, false, builder,
                OpCodes.REQ_UNBIND, OpCodes.RSP_UNBIND, new UnbindResponseCallback(this));
    }

    final void postResult(int what, String text) {
        Message message = new Message();
        message.what = what;
        message.obj = text;
        this.handler.sendMessage(message);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event closes the dialog; the dismiss override also stops the
        // countdown.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        dismiss();
        return true;
    }

    public void dismiss() {
        super.dismiss();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Each tick also sets counting and disables the send-code button, so no new code can be
         * requested until the countdown ends.
         */
        public void onTick(long millisUntilFinished) {
            UnbindDialog.this.counting = true;
            UnbindDialog.this.sendCodeButton.setClickable(false);
            // Remaining seconds use integer division: 59,500 ms left shows 59.
            String text = String.format(
                    ResourceUtil.getString(UnbindDialog.this.getContext(), "sf_time_show"),
                    Long.valueOf(millisUntilFinished / 1000));
            UnbindDialog.this.sendCodeButton.setText(text);
        }

        /**
         * Clears counting, so an unbind tapped after this gets code 6, and restores the default
         * label and the clickability of the send-code button.
         */
        public void onFinish() {
            UnbindDialog.this.counting = false;
            UnbindDialog.this.sendCodeButton.setText(
                    ResourceUtil.getString(UnbindDialog.this.context, "sf_get_verify_code"));
            UnbindDialog.this.sendCodeButton.setClickable(true);
        }
    }
}
