/*
 * Confirm dialog for one-tap account registration. The sure button calls register, and
 * UsernameRegisterResponseListener decodes the reply. That listener fires the optional Callback on
 * success and reports through sendResult to DialogHandler. On code 1, DialogHandler calls
 * onRegisterSuccess, which saves the account and notifies the SDK.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.belsanex.ganga.usercenter.YJUserInfo;

public class QuickLoginDialog extends Dialog {
   private View contentView;
   /**
    * Null unless setCallback was called; the response listener checks for null before using it.
    */
   QuickLoginDialog.Callback callback;
   private Handler handler = new DialogHandler(this);
   Activity activity;
   private Button cancelButton;
   private Button sureButton;

   public QuickLoginDialog(Activity activity) {
      super(activity, ResourceUtil.getStyle(activity, "sf_dialog_style"));
      this.setCanceledOnTouchOutside(false);
      this.setCancelable(false);
      this.activity = activity;
      // Must precede setContentView, which onCreate calls.
      this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
   }

   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled;
      // Back closes only this dialog, while HistoryLoginDialog also reports a cancel to the login
      // listener.
      if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
         this.dismiss();
         handled = true;
      } else {
         handled = super.onKeyDown(keyCode, event);
      }

      return handled;
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Context context = this.getContext();
      contentView = View.inflate(context, ResourceUtil.getLayout(context, "hj_quick_login_layout"), null);
      this.setContentView(this.contentView);
      bindButtons();
   }

   private void bindButtons() {
      cancelButton = contentView.findViewById(getResId("cancel_btn"));
      sureButton = contentView.findViewById(getResId("sure_btn"));
      cancelButton.setOnClickListener(new CancelClickListener(this));
      sureButton.setOnClickListener(new SureClickListener(this));
   }

   final void register() {
      // Sends type 1 with an empty account string, whereas HistoryLoginDialog.registerUsername
      // sends type 2 with a named account.
      SignedParamsRequest request = new SignedParamsRequest(this.activity, 1, "");
      (new RequestSender()).sendWithStep(this.activity, 1, true, request, 96, 97, new UsernameRegisterResponseListener(this));
   }

   /**
    * Posted without delay, unlike HistoryLoginDialog.sendDelayedMessage.
    */
   final void sendResult(int what, String obj) {
      Message message = new Message();
      message.what = what;
      message.obj = obj;
      this.handler.sendMessage(message);
   }

   /**
    * Runs after the response listener has filled UserSession, so the username, ids and session
    * read here are the newly registered ones.
    */
   final void onRegisterSuccess() {
      LoginInfoStore.saveLoginInfo(this.activity, false);
      HistoryAccountStore.saveHistoryAccount(this.activity, UserSession.getUsername(), "");
      AppContextHolder.setLoggedIn(true);
      YJUserInfo userInfo = new YJUserInfo(UserSession.getUserId(), UserSession.getUsername(), UserSession.getSessionId(), UserSession.getExtend());
      // Goes to the real-name flow only when login authentication is 1 and the user type is 0;
      // otherwise the success goes straight to the SDK's login listener.
      if(AppContextHolder.getLoginAuthentication() == 1 && AppContextHolder.getUserType() == 0) {
         new RealNameFlow(this.activity, userInfo);
      } else {
         YijieSdk.getInstance().getLoginListener().loginSuccess(userInfo);
      }

   }

   private int getResId(String name) {
      return ResourceUtil.getId(this.getContext(), name);
   }

   public void setCallback(QuickLoginDialog.Callback callback) {
      this.callback = callback;
   }

   public interface Callback {
      void onConfirm();
   }
}
