/*
 * Modal first step of phone binding. It collects a number and offers next step, account login and
 * close, each handled by its own no-double-click listener that holds this dialog. The back key
 * dismisses the dialog, possibly opens a login or history dialog depending on loginType, and then
 * shows the floating view. The constructor sets the shared dialogShowing flag, and dismiss clears
 * it.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class PhoneInputDialog extends Dialog {
    /**
     * Package-visible so the next-step listener can read the typed number.
     */
    EditText phoneEdit;
    private Button nextStepButton;
    private LinearLayout accountLoginLayout;
    private LinearLayout closeImgParent;
    Activity activity;
    /**
     * Compared against two literals in handleBackAction to choose the screen that follows a back
     * press.
     */
    private String loginType;

    public PhoneInputDialog(Activity activity) {
        // Neither cancelable nor closed by outside touches, so back is handled only by the
        // onKeyDown override below.
        super(activity, ResourceUtil.getStyleId(activity, "sf_dialog_style"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.activity = activity;
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Marks an SDK dialog as open. dismiss resets it.
        AppContextHolder.dialogShowing = true;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        View contentView = View.inflate(this.getContext(), ResourceUtil.getLayoutId(this.getContext(), "hj_bind_layout"), null);
        // The content view is set before the lookups. They search contentView directly, so the
        // order does not affect them.
        this.setContentView(contentView);
        phoneEdit = contentView.findViewById(getResourceId("phone_edit"));
        nextStepButton = contentView.findViewById(getResourceId("next_step"));
        accountLoginLayout = contentView.findViewById(getResourceId("account_login"));
        closeImgParent = contentView.findViewById(getResourceId("close_img_parent"));
        // Must run after the lookups above, since every listener is attached to a field assigned
        // there.
        setClickListeners();
    }

    private void setClickListeners() {
        /**
         * 下一步
         */
        nextStepButton.setOnClickListener(new PhoneBindNextClickListener(this));
        /**
         * 用登录账号登录点击事件
         */
        accountLoginLayout.setOnClickListener(new AccountLoginEntryClickListener(this));
        /**
         * 点击关闭按钮，浮标显示
         */
        closeImgParent.setOnClickListener(new CloseClickListener(this));

    }

    /**
     * Clears the flag set in the constructor. Every back branch and the close listener pass
     * through here.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        AppContextHolder.dialogShowing = false;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isValid = false;
        // On the first press the back action runs, then the floating view is shown whichever
        // branch ran. Repeats and other keys use Dialog's handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBackAction();
            YijieSdk.getInstance().showFloatingView(activity, 0);
            isValid = true;
        } else {
            isValid = super.onKeyDown(keyCode, event);
        }
        return isValid;
    }

    /**
     * An account-login type reopens LoginDialog, login_ever opens HistoryLoginDialog, and anything
     * else, including null, only closes. Calling equals on the literal lets a null loginType reach
     * the last branch without throwing.
     */
    private void handleBackAction() {
        if ("login_account_login".equals(loginType)) {
            dismiss();
            new LoginDialog(activity, false, "").show();
        } else if ("login_ever".equals(loginType)) {
            dismiss();
            new HistoryLoginDialog(activity).show();
        } else {
            dismiss();
        }
    }

    private int getResourceId(String name) {
        return ResourceUtil.getIdentifier(this.getContext(), name);
    }
}
