/*
 * The verify button trims the typed account and, if it is non-empty, asks ServiceInfoManager for
 * its bind info. The reply is posted to the UI thread and parsed as JSON; on success this dialog
 * closes and one recovery dialog opens in its place. A failed lookup keeps this dialog open.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.belsanex.ganga.pay.YJInfoListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the account whose password is lost, reads what it has bound and opens the matching
 * recovery: by phone (bind state bit 4), by email (bit 2), or else by others. Back returns to
 * LoginDialog; fromLogin is passed on unchanged.
 */
public class ChooseFindMethodDialog extends Dialog {
    Activity activity;
    boolean fromLogin;
    private EditText accountInput;

    public ChooseFindMethodDialog(Activity activity, boolean fromLogin) {
        super(activity, ResourceUtil.getStyleId(activity, "sf_dialog_style"));
        this.setCanceledOnTouchOutside(false);
        // With cancel off, back reaches the onKeyDown below, which reopens LoginDialog instead of
        // just closing this dialog.
        this.setCancelable(false);
        this.activity = activity;
        this.fromLogin = fromLogin;
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    private int getResId(String name) {
        return ResourceUtil.getId(getContext(), name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), ResourceUtil.getLayoutId(getContext(), "belsanex_find_password"), null);
        accountInput = (EditText) view.findViewById(getResId("account_input"));
        view.findViewById(getResId("back_parent")).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                back();
            }
        });
        view.findViewById(getResId("btn_identity_verify")).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                queryBindInfo();
            }
        });
        setContentView(view);
    }

    final void queryBindInfo() {
        final String account = accountInput.getText().toString().trim();
        if (account.isEmpty()) {
            ToastUtil.show(activity, ResourceUtil.getString(activity, "sf_account_input_empty"));
            return;
        }
        ServiceInfoManager.getInstance().getBindInfo(activity, account, new YJInfoListener() {
            @Override
            public void onCallBack(final int code, final String message) {
                // Posted to the UI thread because onBindInfo dismisses and shows dialogs.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onBindInfo(account, code, message);
                    }
                });
            }
        });
    }

    final void onBindInfo(String account, int code, String message) {
        if (code != 0) {
            // Code 10 shows the localized network-error string, and any other failure shows the
            // server message. The dialog stays open so the user can try again.
            ToastUtil.show(activity, code == 10 ? ResourceUtil.getString(activity, "sf_network_error") : message);
            return;
        }
        int state = 0;
        String phone = "";
        String email = "";
        try {
            // A message that is not valid JSON leaves state at 0, so the flow falls through to
            // recovery by others with the typed account.
            JSONObject info = new JSONObject(message);
            state = info.optInt("state");
            phone = info.optString("phone");
            email = info.optString("email");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dismiss();
        // Phone wins when both bits are set: state 6 (4|2) opens phone recovery, state 2 opens
        // email, and state 0 or 1 opens the others dialog.
        if ((state & 4) != 0) {
            new FindPasswordByPhoneDialog(activity, phone, fromLogin).show();
        } else if ((state & 2) != 0) {
            new FindPasswordDialog(activity, email, fromLogin).show();
        } else {
            new FindPasswordByOthersDialog(activity, account, fromLogin).show();
        }
    }

    final void back() {
        dismiss();
        new LoginDialog(activity, fromLogin, "").show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first press acts, so holding back does not open
        // several LoginDialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
