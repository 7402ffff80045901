/*
 * Runs the user center screen. It shows the signed-in name and the platform currency and wallet
 * balances, opens account binding, password change and the pay record list, and asks before
 * switching account. getCurrencyInfo, started from onCreate, fills the two balance views from one
 * server response. The title bar, the back key, a completed sign-out and a child result of
 * CHANGE_PWD_SUCCESS each call clearPayRecode before closing, so PayRecordActivity's static
 * records and paging state start fresh on the next visit.
 */
package com.belsanex.ganga.usercenter.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belsanex.ganga.yijie.sdk.AppContextHolder;
import com.belsanex.ganga.yijie.sdk.ConfirmDialog;
import com.belsanex.ganga.yijie.sdk.LoginInfoStore;
import com.belsanex.ganga.yijie.sdk.LogoutHelper;
import com.belsanex.ganga.yijie.sdk.Logger;
import com.belsanex.ganga.yijie.sdk.NoDoubleClickListener;
import com.belsanex.ganga.yijie.sdk.OpCodes;
import com.belsanex.ganga.yijie.sdk.RequestBody;
import com.belsanex.ganga.yijie.sdk.RequestSender;
import com.belsanex.ganga.yijie.sdk.ResourceUtil;
import com.belsanex.ganga.yijie.sdk.ResponseData;
import com.belsanex.ganga.yijie.sdk.ResponseListener;
import com.belsanex.ganga.yijie.sdk.ToastUtil;
import com.belsanex.ganga.yijie.sdk.UserSession;
import com.belsanex.ganga.yijie.sdk.YijieSdk;

public class UserCenterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int content_view_id = ResourceUtil.getLayoutId(this, "belsanex_usercenter");
        View view = View.inflate(this, content_view_id, null);
        setContentView(view);

        TextView userName = (TextView) ResourceUtil.findView(this, view, "username");
        // Account type 0 shows the user name. Any other type shows the display name, which the
        // session keeps as its user name.
        if(UserSession.getLoginType() == 0) {
            userName.setText(UserSession.getUsername());
        } else {
            userName.setText(UserSession.getUsername());
        }

        // 用户中心退出
        View exitView = ResourceUtil.findView(this, view, "title_bar");
        exitView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clearPayRecode();
                finish();
            }
        });

        // 账号绑定
        View bingdingView = ResourceUtil.findView(this, view, "account_binding_bar");
        bingdingView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opened without a result, so nothing from the binding screen reaches
                // onActivityResult.
                Intent bindingIntent = new Intent();
                bindingIntent.setClass(UserCenterActivity.this, AccountBindingActivity.class);
                startActivity(bindingIntent);
            }
        });

        // 修改密码
        View chagePasswdView = ResourceUtil.findView(this, view, "modify_passwd_bar");
        chagePasswdView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent passwdIntent = new Intent();
                passwdIntent.setClass(UserCenterActivity.this, ChangePasswordActivity.class);
                // Opened for a result so that onActivityResult can react to a sign-out from the
                // password screen.
                startActivityForResult(passwdIntent,0);
            }
        });

        // 支付记录
        View payRecordView = ResourceUtil.findView(this, view, "pay_record_bar");
        payRecordView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent payRecordIntent = new Intent();
                payRecordIntent.setClass(UserCenterActivity.this, PayRecordActivity.class);
                // Uses the same request code 0 as the password screen; onActivityResult checks
                // only the result code, so either child returning CHANGE_PWD_SUCCESS has the same
                // effect.
                startActivityForResult(payRecordIntent,0);

            }
        });

        // 切换账号
        Button switchBtn = (Button) ResourceUtil.findView(this, view, "btn_switch_user");
        switchBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                switchAccount();
            }
        });

        // The balance views keep their layout text until this request answers.
        getCurrencyInfo();
    }
    /**
     * 获取平台币信息
     */
    public void getCurrencyInfo() {
        RequestBody requestdata = new RequestBody();
        // The request carries a single empty string.
        requestdata.writeString("");
        new RequestSender().sendWithStepAndRequest(this, 2, false, requestdata, OpCodes.REQ_CURRENCY, OpCodes.RSP_CURRENCY, new ResponseListener() {
            @Override
            public void response(boolean result, ResponseData responseData, String notes) {
                Logger.log("getCurrencyInfo #result=" + result + " #notes=" + notes);
                String msg = "获取平台币信息失败";
                if(result) {
                    // Reads the fields in this order: state, message text, currency name, balance,
                    // exchange rate and wallet; the message text replaces the default failure
                    // text.
                    int state = responseData.getUnsignedShort();
                    msg = responseData.getText();
                    String currencyName = responseData.getText();
                    long amount = responseData.getUnsignedInt();
                    int exchangeRate = responseData.getInt();
                    long wallet = responseData.getUnsignedInt();

                    Logger.log("getCurrencyInfo #state=" + state + " #currencyName=" + currencyName + " #balance=" + amount + " #payRate=" + exchangeRate  + " #wallet=" + wallet +" #msg=" + msg);

                    // Only state 0 shows the balances, which are in hundredths, e.g. a balance of
                    // 12345 shows as 123.45; the handler then returns before any toast.
                    if(state == 0) {
                        String amountStr = String.format(ResourceUtil.getString(UserCenterActivity.this, "sf_currency_balance"), currencyName , amount / 100.00);
                        String walletStr = String.format(ResourceUtil.getString(UserCenterActivity.this, "sf_wallet"), wallet / 100.00);
                        ((TextView) findViewById(ResourceUtil.getId(UserCenterActivity.this, "currency_balance"))).setText(amountStr);
                        ((TextView) findViewById(ResourceUtil.getId(UserCenterActivity.this, "wallet"))).setText(walletStr);
                        return;
                    }
                }
                // Reached when the request failed or the state is not 0; a networkerror note takes
                // priority over the message text.
                if(notes != null && notes.equals("networkerror")) {
                    ToastUtil.show(UserCenterActivity.this.getApplicationContext(), "网络错误");
                } else {
                    ToastUtil.show(UserCenterActivity.this.getApplicationContext(), msg);
                }
            }
        });
    }

    /**
     * Asks for confirmation, then signs out through YijieSdk; only a successful logout clears the
     * kept pay records and closes this screen, and cancel just dismisses the dialog.
     */
    final void switchAccount() {
        final ConfirmDialog.Builder dialogBuilder = new ConfirmDialog.Builder(this);
        String logoutMsg = ResourceUtil.getString(this, "sf_logout_alert");
        dialogBuilder.setMessage(logoutMsg).setOkButton(
                android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog , int id) {
                        YijieSdk.getInstance().logout(UserCenterActivity.this,new LogoutHelper.LogoutCallback() {
                            @Override
                            public void success() {
                                clearPayRecode();
                                finish();
                            }
                        });
                    }
                });
        final ConfirmDialog dialog = dialogBuilder.create(false);
        dialogBuilder.setMessage(logoutMsg).setCancelButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * 子界面回传参数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 子界面返回码
        if(resultCode == ChangePasswordActivity.CHANGE_PWD_SUCCESS) {
            // A result code of 1 from a child screen means the account was signed out. Clear the
            // kept pay records, close this screen, mark the account as switched, drop the login
            // state, update the stored login info and notify the SDK login listener.
            clearPayRecode();
            finish();
            AppContextHolder.accountSwitched = true;
            AppContextHolder.setLoggedIn(false);
            LoginInfoStore.saveLoginInfo(this,true);
            YijieSdk.getInstance().getLoginListener().logoutSuccess();
        }
    }

    @Override
    public void onBackPressed() {
        // Clears PayRecordActivity's kept records so the list loads from the first page on the
        // next visit.
        super.onBackPressed();
        clearPayRecode();
        finish();
    }


    /**
     * Resets PayRecordActivity's static paging state to an empty list at offset 0 with no request
     * marked as running, so the next PayRecordActivity.onCreate requests the first page again.
     */
    public void clearPayRecode(){
        PayRecordActivity.index = 0;
        PayRecordActivity.loadFlag = false;
        PayRecordActivity.loading = false;
        if(PayRecordActivity.payData!=null){
            PayRecordActivity.payData.clear();
        }

    }
}
