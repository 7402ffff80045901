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

    boolean counting;

    CodeCountDownTimer countDownTimer;

    private String email;

    private TextView promptText;

    private Handler handler;

    private Button sendCodeButton;

    final int type;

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
        this.email = String.valueOf(email);
        this.type = type;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    protected int getResId(String str) {
        return ResourceUtil.getIdentifier(getOwnerActivity(), str);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = View.inflate(getContext(),
                ResourceUtil.getLayout(getContext(), "belsanex_unbind"), null);
        this.codeInput = inflate.findViewById(getResId("code_input"));
        this.sendCodeButton = inflate.findViewById(getResId("btn_get_code"));
        this.promptText = inflate.findViewById(getResId("prompt_text"));
        this.promptText.setText(String.format(ResourceUtil.getString(this.context, type == 1 ? "sf_unbind_phone" : "sf_unbind_email"),
                this.email));
        this.sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        inflate.findViewById(getResId("btn_unbind")).setOnClickListener(new UnbindClickListener(this));
        setContentView(inflate);
    }

    final void requestCode() {
        VerifyCodeManager.getInstance().getVerifyCode((Activity) this.context, type, this.email,
                new UnbindSendCodeCallback(this));
    }

    final void unbind() {
        RequestBody builder = new RequestBody();
        builder.writeInt(type);
        builder.writeString(this.email);
        builder.writeString(this.codeInput.getText().toString());
        new RequestSender().sendWithStepAndRequest(this.context, 1, false, builder,
                OpCodes.code16, OpCodes.code17, new UnbindResponseCallback(this));
    }

    final void postResult(int i, String str) {
        Message message = new Message();
        message.what = i;
        message.obj = str;
        this.handler.sendMessage(message);
    }

    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i != KeyEvent.KEYCODE_BACK || keyEvent.getRepeatCount() != 0) {
            return super.onKeyDown(i, keyEvent);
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
        public CodeCountDownTimer(long j, long j2) {
            super(j, j2);
        }

        public void onTick(long j) {
            UnbindDialog.this.counting = true;
            UnbindDialog.this.sendCodeButton.setClickable(false);
            String text = String.format(
                    ResourceUtil.getString(UnbindDialog.this.getContext(), "sf_time_show"),
                    Long.valueOf(j / 1000));
            UnbindDialog.this.sendCodeButton.setText(text);
        }

        public void onFinish() {
            UnbindDialog.this.counting = false;
            UnbindDialog.this.sendCodeButton.setText(
                    ResourceUtil.getString(UnbindDialog.this.context, "sf_get_verify_code"));
            UnbindDialog.this.sendCodeButton.setClickable(true);
        }
    }
}
