/*
 * Lets a user change the account password. The save button checks the old, new and confirmed
 * fields locally, then modifyPassword submits the old and new passwords through
 * ServiceInfoManager. Every outcome goes through sendMessage to mHandler, which shows a toast. On
 * success mHandler also sets the result code CHANGE_PWD_SUCCESS and finishes. Three toggle buttons
 * switch each field between masked and visible text.
 */
package com.belsanex.ganga.usercenter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.belsanex.ganga.helper.YJResultData;
import com.belsanex.ganga.pay.YJInfoListener;
import com.belsanex.ganga.yijie.sdk.AppContextHolder;
import com.belsanex.ganga.yijie.sdk.NoDoubleClickListener;
import com.belsanex.ganga.yijie.sdk.ResourceUtil;
import com.belsanex.ganga.yijie.sdk.ServiceInfoManager;
import com.belsanex.ganga.yijie.sdk.ToastUtil;

/**
 * 修改账号密码
 */
public class ChangePasswordActivity extends Activity {

    /**
     * handler message
     */
    public static final int CHANGE_PWD_SUCCESS = 1;
    private static final int CHANGE_PWD_FAIL = 2;
    /**
     * Local handler code, distinct from YJResultData.NETWORK_ERROR, which is the status the
     * service callback reports.
     */
    private static final int NETWORK_ERROR = 6;

    /**
     * 获取资源 id
     */
    protected int getResourceId(String name) {
        return ResourceUtil.getId(this, name);
    }

    /**
     * 控件
     */
    EditText oldPasswdInput;
    EditText newPasswdInput;
    EditText passwdInput;

    /**
     * 控制密码显示
     */
    boolean showOldPwdFlag = false;
    boolean showNewPwdFlag = false;
    boolean showPwdFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; all lookups and listeners use this view, which becomes the
        // content only at the end of onCreate.
        View changePasswordView = View.inflate(this, ResourceUtil.getLayoutId(this, "belsanex_change_password"), null);

        //返回按钮
        changePasswordView.findViewById(getResourceId("btn_back")).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        //保存密码按钮
        changePasswordView.findViewById(getResourceId("btn_save_password")).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The inputs are read at click time. They are assigned further down in onCreate,
                // but a click cannot happen until onCreate has finished.
                String oldPasswd = oldPasswdInput.getText().toString();
                String newPasswd = newPasswdInput.getText().toString();
                String passwd = passwdInput.getText().toString();
                // Checks run in this order: empty old password, then validity of the new and
                // confirmed passwords, then a mismatch, then old equal to new. Example: with valid
                // new "abc123" and confirmation "abc124", the mismatch text sf_change_psw_error is
                // shown and nothing is sent.
                if (oldPasswd.isEmpty()) {
                    sendMessage(CHANGE_PWD_FAIL, ResourceUtil.getString(ChangePasswordActivity.this, "sf_passwd_error"));
                } else if (AppContextHolder.isValidPassword(newPasswd) && AppContextHolder.isValidPassword(passwd)) {
                    if (!passwd.equals(newPasswd)) {
                        sendMessage(CHANGE_PWD_FAIL, ResourceUtil.getString(ChangePasswordActivity.this, "sf_change_psw_error"));
                    } else {
                        if (oldPasswd.equals(newPasswd)){
                            sendMessage(CHANGE_PWD_FAIL, ResourceUtil.getString(ChangePasswordActivity.this, "sf_same_psw_error"));
                        }else {
                            modifyPassword();
                        }
                    }
                } else {
                    sendMessage(CHANGE_PWD_FAIL, ResourceUtil.getString(ChangePasswordActivity.this, "sf_passwd_error"));
                }
            }
        });

        oldPasswdInput = (EditText) changePasswordView.findViewById(getResourceId("old_password_input"));
        newPasswdInput = (EditText) changePasswordView.findViewById(getResourceId("new_password_input"));
        passwdInput = (EditText) changePasswordView.findViewById(getResourceId("confirmed_password_input"));

        //密码显示或隐藏按钮
        changePasswordView.findViewById(getResourceId("clear_old_password")).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!showOldPwdFlag) {
                    showOldPwdFlag = true;
                    // VISIBLE_PASSWORD shows the typed characters; the PASSWORD variation in the
                    // else branch masks them.
                    oldPasswdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    showOldPwdFlag = false;
                    oldPasswdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        changePasswordView.findViewById(getResourceId("clear_new_password")).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!showNewPwdFlag) {
                    showNewPwdFlag = true;
                    newPasswdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    showNewPwdFlag = false;
                    newPasswdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        changePasswordView.findViewById(getResourceId("clear_confirmed_password")).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!showPwdFlag) {
                    showPwdFlag = true;
                    passwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    showPwdFlag = false;
                    passwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        setContentView(changePasswordView);
    }

    /**
     * 修改账号密码，提交新旧密码
     */
    final void modifyPassword() {
        // The fields are read again here; the confirmation is not sent, because the click handler
        // has already matched it against the new password.
        String oldPassword = oldPasswdInput.getText().toString();
        String newPassword = newPasswdInput.getText().toString();
        ServiceInfoManager.getInstance().changePassword(this, oldPassword, newPassword, new YJInfoListener() {
            @Override
            public void onCallBack(int status, String msg) {
                // Status 0 passes the server message to the success toast; any status other than 0
                // or a network error passes it to the failure toast.
                if (status == 0) {
                    sendMessage(CHANGE_PWD_SUCCESS, msg);
                } else if (status == YJResultData.NETWORK_ERROR) {
                    sendMessage(NETWORK_ERROR, "");
                } else {
                    sendMessage(CHANGE_PWD_FAIL, msg);
                }
            }
        });
    }

    /**
     * 使用Handler
     */
    private Handler mHandler = new Handler() {
        // Messages arrive on the activity's looper, so toasts, setResult and finish run there
        // regardless of which thread the service callback used.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHANGE_PWD_SUCCESS:
                    ToastUtil.show(ChangePasswordActivity.this, ResourceUtil.getString(ChangePasswordActivity.this
                            , "sf_change_psw_success"));
                    // setResult comes before finish so the caller receives 1 as the result code.
                    setResult(CHANGE_PWD_SUCCESS);
                    finish();
                    break;
                case CHANGE_PWD_FAIL:
                    String msgStr = String.valueOf(msg.obj);
                    // An empty failure message from the server is replaced by a fixed text so the
                    // toast is never blank.
                    if (msgStr == null || msgStr.isEmpty()) {
                        msgStr = "修改密码失败";
                    }
                    ToastUtil.show(ChangePasswordActivity.this, msgStr);
                    break;
                case NETWORK_ERROR:
                    ToastUtil.show(ChangePasswordActivity.this, ResourceUtil.getString(ChangePasswordActivity.this, "sf_network_error"));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Every outcome, local or from the server, is reported through here, so the handler is the
     * only place that shows results.
     */
    final void sendMessage(int what, String obj){
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }
}
