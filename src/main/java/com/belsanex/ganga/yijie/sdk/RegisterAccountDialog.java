/*
 * Account registration crosses threads in three steps. register checks the fields and sends the
 * request with a RegisterAccountListener. The listener fills UserSession and calls sendResult, and
 * handler turns that result into a toast or into onRegisterSuccess. Because onRegisterSuccess
 * builds the user from UserSession, the session must be filled before result 1 is sent.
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
import android.widget.EditText;

import com.belsanex.ganga.usercenter.YJUserInfo;

/**
 * Registers an account by user name and password (request REQ_REGISTER), then logs it in like
 * LoginDialog does. Back returns to LoginDialog with registerEnabled.
 */
public class RegisterAccountDialog extends Dialog {
    /**
     * Package-visible because RegisterAccountListener shows its toast with this activity.
     */
    Activity activity;
    boolean registerEnabled;
    private EditText accountEdit;
    private EditText passwordEdit;
    /**
     * 1 success, 2 failure with text, 3 network error.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler is bound to the looper of the thread that built the dialog,
            // so results sent from any thread are handled there. Each result first hides the
            // waiting indicator.
            AppContextHolder.hideWaiting();
            if (msg.what == 1) {
                onRegisterSuccess();
            } else if (msg.what == 2) {
                String text = (String) msg.obj;
                // Failures that carry no server text arrive as an empty string, so the fixed
                // registration-failed text is shown instead.
                ToastUtil.show(activity, text == null || text.isEmpty() ? "用户注册失败" : text);
            } else if (msg.what == 3) {
                ToastUtil.show(activity, ResourceUtil.getString(activity, "sf_network_error"));
            }
        }
    };

    public RegisterAccountDialog(Activity activity, boolean registerEnabled) {
        super(activity, ResourceUtil.getStyleId(activity, "sf_dialog_style"));
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.activity = activity;
        this.registerEnabled = registerEnabled;
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    private int getResId(String name) {
        return ResourceUtil.getId(getContext(), name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), ResourceUtil.getLayoutId(getContext(), "hj_account_register"), null);
        accountEdit = view.findViewById(getResId("account_edit"));
        passwordEdit = view.findViewById(getResId("paw_edit"));
        view.findViewById(getResId("back_parent")).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                back();
            }
        });
        view.findViewById(getResId("account_regist_btn")).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                register();
            }
        });
        setContentView(view);
    }

    /**
     * An empty name or a password that is not 6 to 16 letters and digits is refused with a toast.
     */
    final void register() {
        // The name is trimmed before the empty check but the password is not, so any spaces in it
        // reach isValidPassword as typed.
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (account.isEmpty()) {
            ToastUtil.show(activity, ResourceUtil.getString(activity, "sf_username_empty_error"));
        } else if (!AppContextHolder.isValidPassword(password)) {
            ToastUtil.show(activity, ResourceUtil.getString(activity, "sf_passwd_error"));
        } else {
            new RequestSender().sendWithStep(activity, 1, true, new RegisterRequest(account, password),
                    OpCodes.REQ_REGISTER, OpCodes.RSP_REGISTER, new RegisterAccountListener(this));
        }
    }

    final void sendResult(int what, String text) {
        Message message = new Message();
        message.what = what;
        message.obj = text;
        handler.sendMessage(message);
    }

    final void onRegisterSuccess() {
        // Runs on the handler's thread after the listener has filled UserSession. The history
        // entry takes the session's user name and an empty second value.
        LoginInfoStore.saveLoginInfo(activity, false);
        HistoryAccountStore.saveHistoryAccount(activity, UserSession.getUsername(), "");
        AppContextHolder.setLoggedIn(true);
        YJUserInfo userInfo = new YJUserInfo(UserSession.getUserId(), UserSession.getUsername(), UserSession.getSessionId(), UserSession.getExtend());
        // Real-name verification comes first only when login authentication is 1 and the user type
        // is still 0. RealNameFlow then calls loginSuccess itself after it succeeds.
        if (AppContextHolder.getLoginAuthentication() == 1 && AppContextHolder.getUserType() == 0) {
            new RealNameFlow(activity, userInfo);
        } else {
            YijieSdk.getInstance().getLoginListener().loginSuccess(userInfo);
        }
    }

    /**
     * Reopens LoginDialog with the same registerEnabled value this dialog was given.
     */
    final void back() {
        dismiss();
        new LoginDialog(activity, registerEnabled, "").show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
