/*
 * Modal dialog that binds a phone number to the logged-in account. On creation it shows the number
 * and requests a verification code of type 3. On confirm it submits the username, phone, typed
 * code and a timestamp. Listeners and the bind callback report results through postMessage, which
 * queues them for PhoneBindHandler to run on its thread. BindCountdownTimer locks the resend
 * control while a code is fresh. The constructor sets the shared dialogShowing flag, and dismiss
 * clears it and cancels any running timer.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsanex.ganga.usercenter.YJUserInfo;

public class PhoneBindDialog extends Dialog {
    /**
     * Resend lock length in seconds. It is set from the verify-code reply and reused whenever a
     * countdown timer is built.
     */
    int countdownSeconds = 0;
    private boolean counting = false;
    private int retryCount = 0;
    /**
     * Number supplied by the caller. It is displayed, sent with code requests, and becomes the
     * session username after a successful bind.
     */
    String phone;
    /**
     * Static, so every new dialog overwrites it with its activity's package name. It names the
     * SharedPreferences file opened in onCreate.
     */
    private static String packageName;
    LinearLayout verifyCodeParent;
    TextView verifyCodeText;
    TextView timeText;
    EditText codeEdit;
    LinearLayout accountLoginParent;
    private LinearLayout backParent;
    private TextView accountLoginText;
    private Button startGameButton;
    private TextView serviceAgreementText;
    private TextView privacyAgreementText;
    Activity activity;
    private SharedPreferences preferences;
    /**
     * Current countdown. It is replaced each time a code is issued, and dismiss cancels it when
     * set.
     */
    BindCountdownTimer countDownTimer;
    private TextView currentPhone;
    /**
     * Built during field initialization with this instance, so every postMessage call reaches
     * PhoneBindHandler for this dialog.
     */
    private Handler handler = new PhoneBindHandler(this);

    public PhoneBindDialog(Activity activity, String phoneNumber) {
        // Neither cancelable nor closed by outside touches, so leaving goes through the back-key
        // override or the dialog's own controls. The no-title feature is requested before any
        // content is set.
        super(activity, ResourceUtil.getStyleId(activity, "sf_dialog_style"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.activity = activity;
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        phone = phoneNumber;
        packageName = this.activity.getPackageName();
        // Marks an SDK dialog as open. dismiss resets it to false.
        AppContextHolder.dialogShowing = true;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Layout and view ids are resolved by resource name at runtime through ResourceUtil.
        View contentView = View.inflate(this.getContext(),
                ResourceUtil.getLayoutId(this.getContext(), "hj_bind_phone_layout"), null);
        verifyCodeParent = contentView.findViewById(getResourceId("get_verify_code_parent"));
        verifyCodeText = contentView.findViewById(getResourceId("get_verify_code_text"));
        timeText = contentView.findViewById(getResourceId("time_tv"));
        codeEdit = contentView.findViewById(getResourceId("code_edit"));
        accountLoginParent = contentView.findViewById(getResourceId("account_login_parent"));
        accountLoginText = contentView.findViewById(getResourceId("account_login_tv"));
        startGameButton = contentView.findViewById(getResourceId("start_game_btn"));
        serviceAgreementText = contentView.findViewById(getResourceId("sevice_agreement"));
        privacyAgreementText = contentView.findViewById(getResourceId("privacy_agreement"));
        backParent = contentView.findViewById(getResourceId("back_parent"));
        currentPhone = contentView.findViewById(getResourceId("current_phone"));
        currentPhone.setText(phone);
        // The account-login row stays hidden until the handler receives code 9, the request-limit
        // message.
        accountLoginParent.setVisibility(View.GONE);
        preferences = activity.getSharedPreferences(packageName,
                Activity.MODE_PRIVATE);
        // Listeners are attached and every view field is assigned before the first code request.
        // That request's callback writes to verifyCodeParent, timeText and verifyCodeText.
        setClickListeners();
        this.setContentView(contentView);
        requestVerifyCode();
    }

    private void setClickListeners() {
        // 给取消按钮添加监听事件
        backParent.setOnClickListener(new BackButtonClickListener(this));
        /**
         * 获取验证码按钮点击事件
         */
        verifyCodeParent.setOnClickListener(new VerifyCodeButtonClickListener(this));
/**
 * 点击开始游戏
 */
        startGameButton.setOnClickListener(new StartGameClickListener(this));
/**
 * 账户密码登录
 */
        accountLoginText.setOnClickListener(new AccountLoginClickListener(this));
/**
 * 服务协议和隐私协议
 */
        serviceAgreementText.setOnClickListener(new ServiceAgreementClickListener(this));

        privacyAgreementText.setOnClickListener(new PrivacyAgreementClickListener(this));

    }

    /**
     * The body holds username, displayed phone, typed code, then the current time in milliseconds,
     * in that order. The reply goes to BindResponseCallback, which posts 1, 2 or 7.
     */
    final void submitBind() {
        RequestBody request = new RequestBody();
        request.writeString(UserSession.getUsername());
        request.writeString(currentPhone.getText().toString());
        request.writeString(codeEdit.getText().toString());
        request.writeLong(System.currentTimeMillis());
        RequestSender requestSender = new RequestSender();
        requestSender.sendWithStepAndRequest(activity, 2, false,
                request, 99, 100, new BindResponseCallback(this));
    }

    /**
     * Runs from the handler on code 1. The old username is read before the session username
     * becomes the phone number, so both can be passed to the history store.
     */
    final void onBindSuccess() {
        String usernameOld = UserSession.getUsername();
        ToastHelper.show("" + phone + "", activity, 1);
        UserSession.setUsername(phone);
        UserSession.setSdkMode(1);
        LoginInfoStore.saveLoginInfo(activity, false);
        HistoryAccountStore.saveHistoryAccount(activity, phone, usernameOld);
        AppContextHolder.setLoggedIn(true);
        YJUserInfo userInfo = new YJUserInfo(UserSession.getUserId(),
                UserSession.getUsername(), UserSession.getSessionId(), UserSession.getExtend());
        // When login authentication is 1 and user type is 0, control passes to RealNameFlow.
        // Otherwise the game's login listener receives the user info at once.
        if (AppContextHolder.getLoginAuthentication() == 1 && AppContextHolder.getUserType() == 0) {
            new RealNameFlow(activity, userInfo);
        } else {
            YijieSdk.getInstance().getLoginListener().loginSuccess(userInfo);
        }

    }

    /**
     * The result arrives in BindVerifyCodeInfoListener, which starts the countdown or posts an
     * error code.
     */
    final void requestVerifyCode() {
        VerifyCodeManager.getInstance().getVerifyCode(activity, 3,
                phone, new BindVerifyCodeInfoListener(this));
    }

    /**
     * Packs the code and text into a Message and queues it. The step then runs later on the
     * handler's thread, not inside the caller.
     */
    final void postMessage(int what, String info) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = info;
        handler.sendMessage(msg);
    }

    private int getResourceId(String name) {
        return ResourceUtil.getIdentifier(this.getContext(), name);

    }

    /**
     * Inner class so it can change the dialog's views and counting flag directly. Ticks show the
     * remaining seconds, and finish re-enables the resend control.
     */
    class BindCountdownTimer extends CountDownTimer {
        public BindCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            counting = true;
            verifyCodeParent.setClickable(false);
            if (!timeText.isShown()) {
                timeText.setVisibility(View.VISIBLE);
            }
            // Integer division truncates. For example, 59400 ms left shows 59.
            String timeShow = String.format(ResourceUtil.getString(getContext(), "sf_time_show"),
                    millisUntilFinished / 1000);
            timeText.setText(timeShow);
        }

        @Override
        public void onFinish() {
            counting = false;
            verifyCodeText.setText("");
            verifyCodeText.setTextColor(Color.parseColor(""));
            verifyCodeParent.setClickable(true);
            timeText.setVisibility(View.GONE);
        }
    }


    /**
     * Goes back one step. The dismiss comes first because it clears dialogShowing, and the
     * PhoneInputDialog constructor then sets it true again; in the reverse order the flag would
     * end false while a dialog is open.
     */
    final void backToBindDialog() {
        this.dismiss();
        new PhoneInputDialog(activity).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isValid = false;
        // Only the first back press is handled here. Repeats from a held key and all other keys go
        // to Dialog's own handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backToBindDialog();
            isValid = true;
        } else {
            isValid = super.onKeyDown(keyCode, event);
        }
        return isValid;
    }

    /**
     * Cancels the countdown so its callbacks stop updating a closed dialog, then clears the shared
     * flag.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        AppContextHolder.dialogShowing = false;
    }
}
