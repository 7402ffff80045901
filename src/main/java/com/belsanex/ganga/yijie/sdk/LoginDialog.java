/*
 * Account-and-password login screen that also offers guest login, a dropdown of saved accounts,
 * and routes to registration, password recovery and adding an account. onCreate inflates the
 * layout, finds the views, binds one listener class per control and sizes the dropdown from the
 * stored history. Password logins go out through RequestSender to LoginResponseListener, which
 * posts its outcome through sendMessage to LoginHandler; guest logins go to GuestLoginListener.
 * Leaving by the back button or back key runs showNextDialog, which chooses the next dialog from
 * needsReLogin, registerEnabled and the saved history.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belsanex.ganga.usercenter.YJUserInfo;

import java.util.ArrayList;

public class LoginDialog extends Dialog {
    /**
     * Given by the creator and passed on to the registration and recovery dialogs;
     * AccountDeletedListener can set it back to true. showNextDialog uses it to choose
     * PhoneLoginDialog over HistoryLoginDialog.
     */
    boolean registerEnabled = true;
    /**
     * Records the eye toggle; LoginPasswordEyeClick changes it along with the input type.
     */
    boolean passwordVisible = false;
    Activity activity;
    EditText accountEdit;
    private LinearLayout backParent;
    EditText passwordEdit;
    private LinearLayout passwordEyeParent;
    ImageView passwordEyeIcon;
    private Button loginButton;
    LinearLayout accountListParent;
    ListView historyList;
    private LinearLayout registerParent;
    private LinearLayout forgetParent;
    private LinearLayout addAccountParent;
    private RelativeLayout passwordRow;
    /**
     * The prefilled account, and the name a guest login must match. Set by the constructor and by
     * AccountItemClickListener. It must be non-null before onCreate, because initViews passes it
     * to setPasswordRowVisibility, which calls contains on it.
     */
    String lastAccount;
    /**
     * Read again from HistoryAccountStore at several points rather than kept; shared with the
     * current dropdown adapter.
     */
    ArrayList<String> historyAccounts;
    private LinearLayout bottomKey;
    /**
     * The arrow inside bottomKey, switched between the down and up drawables by the dropdown
     * listeners.
     */
    ImageView dropdownKeyIcon;
    /**
     * Static and shared by every instance; each new dialog starts with it closed.
     */
    static boolean dropdownOpen = false;
    /**
     * Set through setNeedsReLogin. When true, showNextDialog opens PhoneInputDialog before any
     * other test.
     */
    private boolean needsReLogin = false;
    private View contentView;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the dialog. Network callbacks post results here to reach the views.
     */
    public Handler handler = new LoginHandler(this);

    public LoginDialog(Activity activity, Boolean registerEnabled, String lastAccount) {
        super(activity, ResourceHelper.getStyle(activity, "sf_dialog_style"));
        this.activity = activity;
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Auto-unboxing the Boolean throws NullPointerException if null is passed.
        this.registerEnabled = registerEnabled;
        this.lastAccount = lastAccount;
        // Without this, the first arrow tap in a new dialog could run the close branch of
        // AccountDropdownClick.
        dropdownOpen = false;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contentView = View.inflate(this.getContext(), ResourceHelper.getLayout(this.getContext(), "hj_account_login"), null);
        // Views are found in contentView before it is set as content; listeners are bound
        // afterwards, so none of the fields is null by then.
        this.initViews();
        this.setContentView(this.contentView);
        this.bindListeners();
        // Loaded here only to size the list; AccountDropdownClick loads it again when the list
        // opens.
        this.historyAccounts = HistoryAccountStore.loadHistoryAccounts(this.activity);
        // More than two saved accounts caps the list at 114 dp. AccountDeletedListener restores
        // wrap_content once fewer than three remain.
        if (this.historyAccounts.size() > 2) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.accountListParent.getLayoutParams();
            layoutParams.height = HistoryLoginDialog.dpToPx(114, this.activity);
            this.accountListParent.setLayoutParams(layoutParams);
        }

        // Shown whatever the number of saved accounts, including none.
        bottomKey.setVisibility(View.VISIBLE);
        // An empty lastAccount leaves the field blank. Otherwise the cursor goes after the last
        // character, at 3 for a three-letter name.
        if (!TextUtils.isEmpty(this.lastAccount)) {
            this.accountEdit.setText(this.lastAccount);
            this.accountEdit.setSelection(this.lastAccount.length());
        }

    }

    private void initViews() {
        this.passwordRow = this.contentView.findViewById(this.getResId("login_paw_parent"));
        // Needs only passwordRow, which the line above has already found.
        this.setPasswordRowVisibility(this.lastAccount);
        this.backParent = this.contentView.findViewById(this.getResId("back_parent"));
        this.accountEdit = this.contentView.findViewById(this.getResId("account_edit"));
        this.passwordEdit = this.contentView.findViewById(this.getResId("paw_edit"));
        this.passwordEyeParent = this.contentView.findViewById(this.getResId("paw_eye_parent"));
        this.passwordEyeIcon = this.contentView.findViewById(this.getResId("paw_eye_imag"));
        this.loginButton = this.contentView.findViewById(this.getResId("account_login_btn"));
        this.accountListParent = this.contentView.findViewById(this.getResId("list_view_parent"));
        this.historyList = this.contentView.findViewById(this.getResId("history_accounts"));
        this.registerParent = this.contentView.findViewById(this.getResId("register_account_parent"));
        this.forgetParent = this.contentView.findViewById(this.getResId("forget_psw_parent"));
        bottomKey = this.contentView.findViewById(this.getResId("bottom_key"));
        this.addAccountParent = this.contentView.findViewById(this.getResId("add_new_account_parent"));
        this.dropdownKeyIcon = this.contentView.findViewById(this.getResId("key_img"));
    }

    // guest accounts log in without a password
    void setPasswordRowVisibility(String lastLoginAccount) {
        if (lastLoginAccount.contains("游客")) {
            this.passwordRow.setVisibility(View.GONE);
        } else {
            this.passwordRow.setVisibility(View.VISIBLE);
        }

    }

    private void bindListeners() {
        bottomKey.setOnClickListener(new AccountDropdownClick(this));
        this.historyList.setOnItemClickListener(new AccountItemClickListener(this));
        this.backParent.setOnClickListener(new LoginBackClick(this));
        this.passwordEyeParent.setOnClickListener(new LoginPasswordEyeClick(this));
        this.loginButton.setOnClickListener(new LoginButtonClick(this));
        this.registerParent.setOnClickListener(new RegisterAccountClick(this));
        this.forgetParent.setOnClickListener(new ForgetPasswordClick(this));
        this.addAccountParent.setOnClickListener(new AddAccountClick(this));
    }

    /**
     * Reads the trimmed account and the untrimmed password, the same values LoginButtonClick
     * validated.
     */
    final void doLogin() {
        String account = this.accountEdit.getText().toString().trim();
        String password = this.passwordEdit.getText().toString();
        this.requestLogin(account, password);
    }

    /**
     * No password is read. The guest name is sent as a SignedParamsRequest, and the reply goes to
     * GuestLoginListener rather than LoginResponseListener.
     */
    final void doGuestLogin() {
        String account = this.accountEdit.getText().toString().trim();
        SignedParamsRequest request = new SignedParamsRequest(this.activity, 2, account);
        RequestSender sender = new RequestSender();
        sender.sendWithStep(this.activity, 1, true, request, 96, 98, new GuestLoginListener(this));
    }

    /**
     * LoginResponseListener decodes the reply with the same LOGIN_RESPONSE code given here.
     */
    private void requestLogin(String account, String password) {
        LoginRequest loginRequest = new LoginRequest(account, password);
        RequestSender requestSender = new RequestSender();
        requestSender.sendWithStep(this.activity, 1, true, loginRequest, OpCodes.LOGIN_COMMAND, OpCodes.LOGIN_RESPONSE, new LoginResponseListener(this));
    }

    public void setNeedsReLogin(boolean needsReLogin) {
        this.needsReLogin = needsReLogin;
    }

    /**
     * LoginHandler treats what 1 as success, 2 as error text and 3 as a network error.
     */
    void sendMessage(int what, String text) {
        Message message = new Message();
        message.what = what;
        message.obj = text;
        this.handler.sendMessage(message);
    }

    /**
     * Saves login info and records the username in history before notifying. Login mode 1 with
     * account type 0 goes through RealNameFlow; otherwise the SDK login listener gets the user
     * directly.
     */
    final void onLoginSuccess() {
        LoginInfoStore.saveLoginInfo(this.activity, false);
        // The name comes from UserSession, which LoginResponseListener filled before posting
        // message 1.
        HistoryAccountStore.saveHistoryAccount(this.activity, UserSession.getUsername(), "");
        AppContextHolder.setLoggedIn(true);
        YJUserInfo userInfo = new YJUserInfo(UserSession.getUserId(), UserSession.getUsername(), UserSession.getSessionId(), UserSession.getExtend());
        if (AppContextHolder.getLoginAuthentication() == 1 && AppContextHolder.getUserType() == 0) {
            new RealNameFlow(this.activity, userInfo);
        } else {
            YijieSdk.getInstance().getLoginListener().loginSuccess(userInfo);
        }

    }

    /**
     * History is read again before dismiss, so the choice counts deletions made in the dropdown.
     * The tests run in order: needsReLogin opens PhoneInputDialog on YijieSdk's currentActivity.
     * Then registerEnabled opens PhoneLoginDialog, with "login_ever" when history exists or
     * "login_start" when it does not. Otherwise HistoryLoginDialog opens.
     */
    final void showNextDialog() {
        this.historyAccounts = HistoryAccountStore.loadHistoryAccounts(this.activity);
        this.dismiss();
        if (this.needsReLogin) {
            YijieSdk sdk = YijieSdk.getInstance();
            PhoneInputDialog inputDialog = new PhoneInputDialog(sdk.currentActivity);
            inputDialog.show();
        } else if (this.registerEnabled) {
            if (this.historyAccounts.size() > 0) {
                PhoneLoginDialog loginDialog = new PhoneLoginDialog(this.activity, "login_ever");
                loginDialog.show();
            } else {
                PhoneLoginDialog loginDialog = new PhoneLoginDialog(this.activity, "login_start");
                loginDialog.show();
            }
        } else {
            HistoryLoginDialog historyLoginDialog = new HistoryLoginDialog(this.activity);
            historyLoginDialog.show();
        }

    }

    /**
     * Returns null when the input can be sent, otherwise the text to show. A null or empty account
     * or password gives sf_account_input_empty. Otherwise a password shorter than 6 characters
     * gives sf_passwd_error: "abc12" fails and "abc123" passes. No upper limit or character rule
     * is checked here.
     */
    public String validateInput(String account, String password) {
        String result = null;
        if (account != null && (account == null || !account.isEmpty()) && password != null && (password == null || !password.isEmpty())) {
            if (password.length() < 6) {
                result = ResourceHelper.getString(this.activity, "sf_passwd_error");
            }
        } else {
            result = ResourceHelper.getString(this.activity, "sf_account_input_empty");
        }

        return result;
    }

    private int getResId(String key) {
        return ResourceHelper.getId(this.getContext(), key);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The first press leaves through showNextDialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            result = true;
            this.showNextDialog();
        } else {
            // Other keys, and repeats from a held back key, get the default Dialog handling.
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
