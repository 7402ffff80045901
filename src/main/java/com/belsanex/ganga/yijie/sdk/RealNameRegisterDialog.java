/*
 * Collects a real name, ID card number and phone number, checks them, and sends them as a
 * real-name request whose answer comes back through RealNameRegisterCallback. That callback calls
 * postResult. The Handler created in the constructor then delivers the code to
 * RealNameResultHandler on the looper of the thread that built the dialog. Depending on forceExit,
 * Back either raises an exit confirmation or closes the dialog and restores the floating view.
 */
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
    /**
     * Views are package-private so the clear-button listeners, text watchers and submit listener
     * can reach them; all stay null until onCreate runs.
     */
    EditText realNameInput;
    EditText idCardInput;
    EditText phoneInput;
    ImageView clearRealNameButton;
    ImageView clearIdButton;
    ImageView clearPhoneButton;
    Activity activity;
    private Button submitButton;
    private Handler handler;
    /**
     * Optional; set through setCallback and checked for null at every use in the registration
     * callback and the result handler.
     */
    RealNameCallback callback;
    /**
     * When true, Back asks before killing the process instead of closing the dialog.
     */
    private boolean forceExit;

    public interface RealNameCallback {
        void onSuccess();

        void onFailure(String errorMessage);
    }

    public RealNameRegisterDialog(Activity activity, boolean forceExit) {
        super(activity, ResourceUtil.getStyle(activity, "sf_dialog_style"));
        // A Handler built without a Looper binds to the current thread's Looper, so the dialog
        // must be constructed on a thread that has one, normally the UI thread.
        this.handler = new RealNameResultHandler(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.forceExit = forceExit;
        this.activity = activity;
        // requestFeature must run before any content is set, which is why it sits here rather than
        // after setContentView in onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    protected int getResId(String name) {
        return ResourceUtil.getIdentifier(getContext(), name);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = View.inflate(getContext(),
                ResourceUtil.getLayout(getContext(), "belsanex_realname_register"),
                null);
        this.clearRealNameButton = view.findViewById(getResId("clear_realname"));
        this.clearRealNameButton.setOnClickListener(new ClearRealNameClickListener(this));
        this.realNameInput = view.findViewById(getResId("realname_input"));
        this.realNameInput.addTextChangedListener(new RealNameTextWatcher(this));
        this.clearIdButton = view.findViewById(getResId("clear_id"));
        this.clearIdButton.setOnClickListener(new ClearIdClickListener(this));
        this.idCardInput = view.findViewById(getResId("id_card_input"));
        this.idCardInput.addTextChangedListener(new IdCardTextWatcher(this));
        this.submitButton = view.findViewById(getResId("btn_ok"));
        this.submitButton.setText("");
        this.submitButton.setOnClickListener(new SubmitRegisterClickListener(this));
        this.clearPhoneButton = view.findViewById(getResId("clear_phone"));
        this.clearPhoneButton.setOnClickListener(new ClearPhoneClickListener(this));
        this.phoneInput = view.findViewById(getResId("phone_num_eidt"));
        if (StringUtil.isNotBlank(UserSession.getUsername())) {
            this.phoneInput.setText(UserSession.getUsername());
            this.phoneInput.setSelection(this.phoneInput.getText().toString().length());
        }
        // Attached after the username prefill so the setText above does not fire the watcher.
        this.phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        setContentView(view);
    }

    public void setCallback(RealNameCallback callback) {
        this.callback = callback;
    }

    /**
     * Writes the fields in a fixed order: name, ID, the constant 1, phone, then the current time
     * in milliseconds. That order is the body layout, so reordering changes what each position
     * carries.
     */
    final void submitRegistration(String realName, String idCard, String phone) {
        RequestBody builder = new RequestBody();
        builder.writeString(realName);
        builder.writeString(idCard);
        builder.writeInt(1);
        builder.writeString(phone);
        builder.writeLong(System.currentTimeMillis());
        new RequestSender().sendWithStepAndRequest(this.activity, 2, false, builder,
                OpCodes.REQ_REAL_NAME, OpCodes.RSP_REAL_NAME, new RealNameRegisterCallback(this));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event of a press (repeat count 0) is handled here; other keys and
        // auto-repeats get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.forceExit) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this.activity);
            String message = ResourceUtil.getString(this.activity, "hj_exit_alert");
            builder.setMessage(message).setOkButton(android.R.string.ok,
                    new ExitConfirmListener(this));
            // The alert is created before the cancel button is added because DismissDialogListener
            // needs the alert instance to close it.
            ConfirmDialog dialog = builder.create(false);
            builder.setMessage(message).setCancelButton(android.R.string.cancel,
                    new DismissDialogListener(this, dialog));
            dialog.show();
        } else {
            // Without forceExit, Back closes this dialog and brings the floating view back.
            dismiss();
            YijieSdk.getInstance().showFloatingView(this.activity, 0);
        }
        return true;
    }

    /**
     * sendMessage only queues the code, so RealNameResultHandler handles it later on the handler's
     * thread; 0 means accepted, 1 a refusal with its text, 2 a network error.
     */
    final void postResult(int what, String text) {
        Message message = new Message();
        message.what = what;
        message.obj = text;
        this.handler.sendMessage(message);
    }

    /**
     * Returns null when the name passes, else a localized error. An empty string gives the
     * empty-name message, and anything else, including null, is judged by
     * AppContextHolder.isValidName.
     */
    public String validateRealName(String realName) {
        String error = null;
        if (realName != null && realName.isEmpty()) {
            error = ResourceUtil.getString(this.activity, "sf_real_name_empty");
        } else if (!AppContextHolder.isValidName(realName)) {
            error = ResourceUtil.getString(this.activity, "sf_real_name_error");
        }
        return error;
    }

    public String validateIdCard(String idNumber) {
        // Returns null when valid. The empty check runs before IdCard.isValid, so empty input
        // always gets the empty-ID message rather than the format error.
        IdCard idCard = new IdCard(idNumber);
        String error = null;
        if (idNumber != null && idNumber.isEmpty()) {
            error = ResourceUtil.getString(this.activity, "sf_id_card_empty");
        } else if (!idCard.isValid()) {
            error = ResourceUtil.getString(this.activity, "sf_id_card_error");
        }
        return error;
    }
}
