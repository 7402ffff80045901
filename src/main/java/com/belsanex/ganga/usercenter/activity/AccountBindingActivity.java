/*
 * Shows and changes the current user's phone and email bindings. onCreate wires the back, phone
 * and email buttons and then calls getBindInfo. That callback parses the server's JSON into
 * bindState, boundPhone and boundEmail and posts a message to mHandler, which redraws the texts
 * and button labels. bindState is a bit set: 4 means a phone is bound and 2 means an email is
 * bound. Each button opens a bind or unbind dialog depending on its bit. Dismissing any dialog
 * calls getBindInfo again, so the screen follows the server's new state.
 */
package com.belsanex.ganga.usercenter.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belsanex.ganga.helper.YJResultData;
import com.belsanex.ganga.pay.YJInfoListener;
import com.belsanex.ganga.yijie.sdk.BindEmailDialog;
import com.belsanex.ganga.yijie.sdk.BindPhoneDialog;
import com.belsanex.ganga.yijie.sdk.NoDoubleClickListener;
import com.belsanex.ganga.yijie.sdk.ResourceUtil;
import com.belsanex.ganga.yijie.sdk.ServiceInfoManager;
import com.belsanex.ganga.yijie.sdk.ToastUtil;
import com.belsanex.ganga.yijie.sdk.UnbindDialog;
import com.belsanex.ganga.yijie.sdk.UnbindPhoneDialog;
import com.belsanex.ganga.yijie.sdk.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号绑定界面，现支持手机和邮箱绑定
 */
public class AccountBindingActivity extends Activity {

    /**
     * Results from started activities are ignored; binding changes are picked up through the
     * dialogs' dismiss listeners instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * handler message
     */
    private static final int GET_BIND_INFO_SUCCESS = 0;
    /**
     * Values for Message.what, each handled by one branch of mHandler.handleMessage.
     */
    private static final int GET_BIND_INFO_ERROR = 1;
    private static final int NETWORK_ERROR = 2;

    /**
     * Callbacks report through mHandler so the view updates run on mHandler's looper rather than
     * on the callback's thread.
     */
    final void sendMessage(int what, String obj){
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    Activity activity;
    /**
     * Bit set from the server's "state" key. It stays 0 until a successful reply, so before then
     * both buttons open the bind dialogs.
     */
    int bindState;
    String boundPhone = "";
    String boundEmail = "";
    /**
     * This screen's views, which mHandler updates.
     */
    Button bindPhoneButton;
    Button bindEmailButton;
    TextView bindPhoneText;
    TextView bindEmailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "belsanex_account_binging"));
        activity = this;
        //返回按钮
        findViewById(getResourceId("btn_back")).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        //绑定手机
        bindPhoneButton = (Button) findViewById(getResourceId("btn_phone_bind"));
        bindPhoneButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Example: state 6 has both bits set, so this button opens the unbind dialog for
                // boundPhone.
                if ((bindState & 4) != 0) {
                    unbindPhone(boundPhone);
                } else {
                    bindPhone();
                }
            }
        });
        bindPhoneText = (TextView) findViewById(getResourceId("phone_text"));
        bindPhoneText.setHint(ResourceUtil.getString(this, "sf_bind_state_unbind"));
        bindPhoneText.setEnabled(false);
        if ((bindState & 4) != 0) {
            bindPhoneText.setText(boundPhone);
            bindPhoneButton.setText(ResourceUtil.getString(this, "sf_unbind"));
        }

        //绑定邮箱
        bindEmailButton = (Button) findViewById(getResourceId("btn_email_bind"));
        bindEmailButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if ((bindState & 2) != 0) {
                    unbindEmail(boundEmail);
                } else {
                    bindEmail();
                }
            }
        });
        bindEmailText = (TextView) findViewById(getResourceId("email_bind_text"));
        bindEmailText.setHint(ResourceUtil.getString(this, "sf_bind_state_unbind"));
        bindEmailText.setEnabled(false);
        // Loads the bindings asynchronously; until the reply arrives the texts show their unbound
        // hint.
        getBindInfo();
    }

    /**
     * A Handler built without a looper uses the looper of the thread creating the activity. The
     * lint annotation silences the warning about this non-static inner handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_BIND_INFO_SUCCESS:
                    // Email uses bit 2 and phone uses bit 4; each side falls back to unbound texts
                    // when its bit is clear.
                    if ((bindState & 2) != 0) {
                        bindEmailText.setText(boundEmail);
                        bindEmailButton.setText(ResourceUtil.getString(activity, "sf_unbind"));
                    } else {
                        bindEmailText.setText(ResourceUtil.getString(activity, "sf_bind_state_unbind"));
                        bindEmailButton.setText(ResourceUtil.getString(activity, "sf_bind_email_text"));
                    }
                    if ((bindState & 4) != 0) {
                        bindPhoneText.setText(boundPhone);
                        bindPhoneButton.setText(ResourceUtil.getString(activity, "sf_unbind"));

                        //当前登录账号即为绑定的手机时禁止解绑
                        if (UserSession.getUsername().equalsIgnoreCase(boundPhone)) {
                            bindPhoneButton.setBackgroundResource(ResourceUtil.getDrawableId(activity, "btn_disable"));
                            bindPhoneButton.setEnabled(false);
                        }
                    } else {
                        bindPhoneText.setText(ResourceUtil.getString(activity, "sf_bind_state_unbind"));
                        bindPhoneButton.setText(ResourceUtil.getString(activity, "sf_bind_phone_text"));
                    }
                    break;
                case GET_BIND_INFO_ERROR:
                    // A fixed text is shown; the server message carried in msg.obj is not
                    // displayed.
                    ToastUtil.show(getApplicationContext(), "获取绑定信息失败");
                    break;
                case NETWORK_ERROR:
                    ToastUtil.show(getApplicationContext(), ResourceUtil.getString(getApplicationContext(), "sf_network_error"));
                    break;
            }
        }
    };

    public void getBindInfo(){
        // Queries the bindings of the account currently held in UserSession.
        ServiceInfoManager.getInstance().getBindInfo(this, UserSession.getUsername(), new YJInfoListener() {
            @Override
            public void onCallBack(int status, String msg) {
                if (status == 0) {
                    try {
                        JSONObject info = new JSONObject(msg);
                        // Each key is optional; a missing key leaves the previous value in place.
                        // If parsing fails, the success message is still sent and the views are
                        // redrawn from whatever values remain.
                        if (info.has("state")) {
                            bindState = info.getInt("state");
                        }
                        if (info.has("phone")) {
                            boundPhone = info.getString("phone");
                        }
                        if (info.has("email")) {
                            boundEmail = info.getString("email");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendMessage(GET_BIND_INFO_SUCCESS, "");
                } else if (status == YJResultData.NETWORK_ERROR) {
                    sendMessage(NETWORK_ERROR, "网络错误");
                } else {
                    sendMessage(GET_BIND_INFO_ERROR, msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取资源 id
     */
    protected int getResourceId(String name) {
        return ResourceUtil.getId(this, name);
    }

    final void unbindEmail(String email) {
        UnbindDialog dlg = new UnbindDialog(this, email);
        dlg.setOwnerActivity(this);
        // Refreshes on every dismissal, whether or not the dialog changed anything.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                getBindInfo();
            }
        });
        dlg.show();
    }

    /**
     * Reached only when bit 4 is set; it passes the phone number from the last refresh.
     */
    final void unbindPhone(String phone) {
        UnbindPhoneDialog dlg = new UnbindPhoneDialog(this, phone);
        dlg.setOwnerActivity(this);
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                getBindInfo();
            }
        });
        dlg.show();
    }

    /**
     * Opened when bit 2 is clear; the dialog collects the address itself, so no email is passed
     * in.
     */
    final void bindEmail() {
        BindEmailDialog dlg = new BindEmailDialog(this);
        dlg.setOwnerActivity(this);
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                getBindInfo();
            }
        });
        dlg.show();
    }

    /**
     * Opened when bit 4 is clear; the refresh on dismiss updates the phone row and the unbind
     * lock.
     */
    final void bindPhone() {
        BindPhoneDialog dialog = new BindPhoneDialog(this);
        dialog.setOwnerActivity(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                getBindInfo();
            }
        });
        dialog.show();
    }
}
