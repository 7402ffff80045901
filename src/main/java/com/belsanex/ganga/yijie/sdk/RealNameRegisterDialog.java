package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

// Dialog for real-name registration.
// Users submit their real name, ID card number, and phone to complete real-name auth.
public class RealNameRegisterDialog extends Dialog {
    EditText realNameInput;
    EditText idCardInput;
    EditText phoneInput;
    ImageView clearRealNameButton;
    ImageView clearIdButton;
    ImageView clearPhoneButton;
    Activity activity;
    private Button submitButton;
    private Handler handler;
    RealNameCallback callback;
    private boolean forceExit;

    public interface RealNameCallback {
        void onSuccess();

        void onFailure(String errorMessage);
    }

    public RealNameRegisterDialog(Activity activity, boolean forceExit) {
        super(activity, ResourceUtil.getStyle(activity, "sf_dialog_style"));
        this.handler = new RealNameResultHandler(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.forceExit = forceExit;
        this.activity = activity;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    protected int getResId(String str) {
        return ResourceUtil.getIdentifier(getContext(), str);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = View.inflate(getContext(),
                ResourceUtil.getLayout(getContext(), "belsanex_realname_register"),
                null);
        this.clearRealNameButton = inflate.findViewById(getResId("clear_realname"));
        this.clearRealNameButton.setOnClickListener(new ClearRealNameClickListener(this));
        this.realNameInput = inflate.findViewById(getResId("realname_input"));
        this.realNameInput.addTextChangedListener(new RealNameTextWatcher(this));
        this.clearIdButton = inflate.findViewById(getResId("clear_id"));
        this.clearIdButton.setOnClickListener(new ClearIdClickListener(this));
        this.idCardInput = inflate.findViewById(getResId("id_card_input"));
        this.idCardInput.addTextChangedListener(new IdCardTextWatcher(this));
        this.submitButton = inflate.findViewById(getResId("btn_ok"));
        this.submitButton.setText("");
        this.submitButton.setOnClickListener(new SubmitRegisterClickListener(this));
        this.clearPhoneButton = inflate.findViewById(getResId("clear_phone"));
        this.clearPhoneButton.setOnClickListener(new ClearPhoneClickListener(this));
        this.phoneInput = inflate.findViewById(getResId("phone_num_eidt"));
        if (StringUtil.isNotBlank(UserSession.getUsername())) {
            this.phoneInput.setText(UserSession.getUsername());
            this.phoneInput.setSelection(this.phoneInput.getText().toString().length());
        }
        this.phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        setContentView(inflate);
    }

    public void setCallback(RealNameCallback callback) {
        this.callback = callback;
    }

    final void submitRegistration(String str, String str2, String str3) {
        RequestBody builder = new RequestBody();
        builder.writeString(str);
        builder.writeString(str2);
        builder.writeInt(1);
        builder.writeString(str3);
        builder.writeLong(System.currentTimeMillis());
        new RequestSender().sendWithStepAndRequest(this.activity, 2, false, builder,
                OpCodes.code26, OpCodes.code27, new RealNameRegisterCallback(this));
    }

    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i != KeyEvent.KEYCODE_BACK || keyEvent.getRepeatCount() != 0) {
            return super.onKeyDown(i, keyEvent);
        }
        if (this.forceExit) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this.activity);
            String string = ResourceUtil.getString(this.activity, "hj_exit_alert");
            builder.setMessage(string).setOkButton(android.R.string.ok,
                    new ExitConfirmListener(this));
            ConfirmDialog create = builder.create(false);
            builder.setMessage(string).setCancelButton(android.R.string.cancel,
                    new DismissDialogListener(this, create));
            create.show();
        } else {
            dismiss();
            YijieSdk.getInstance().showFloatingView(this.activity, 0);
        }
        return true;
    }

    final void postResult(int i, String str) {
        Message message = new Message();
        message.what = i;
        message.obj = str;
        this.handler.sendMessage(message);
    }

    public String validateRealName(String str) {
        String str2 = null;
        if (str != null && str.isEmpty()) {
            str2 = ResourceUtil.getString(this.activity, "sf_real_name_empty");
        } else if (!AppContextHolder.isValidName(str)) {
            str2 = ResourceUtil.getString(this.activity, "sf_real_name_error");
        }
        return str2;
    }

    public String validateIdCard(String str) {
        IdCard idCard = new IdCard(str);
        String str2 = null;
        if (str != null && str.isEmpty()) {
            str2 = ResourceUtil.getString(this.activity, "sf_id_card_empty");
        } else if (!idCard.isValid()) {
            str2 = ResourceUtil.getString(this.activity, "sf_id_card_error");
        }
        return str2;
    }
}
