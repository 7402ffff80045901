/*
 * Shows the phone-number step of login, built from the layout named hj_login_layout. The mode
 * string picks which row is shown, quick login or back, and also where back leads in handleBack.
 * Each of the four clickable views gets a listener that holds this dialog. Those listeners read
 * phoneEdit and activity, so both fields are package-visible.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class PhoneLoginDialog extends Dialog {

   EditText phoneEdit;
   private Button nextButton;
   private LinearLayout accountLoginButton;
   private LinearLayout quickLoginParent ;
   private LinearLayout backParent ;

   Activity activity;
   private String mode;

   public PhoneLoginDialog(Activity activity, String mode) {
      // Neither outside taps nor the framework's own back handling can cancel the dialog, so back
      // reaches only onKeyDown.
      super(activity, ResourceUtil.getStyle(activity, "sf_dialog_style"));
      this.setCanceledOnTouchOutside(false);
      this.setCancelable(false);
      this.activity = activity;
      // requestFeature must run before any content is set, so it is called here rather than in
      // onCreate.
      this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      this.mode = mode;
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Context context = this.getContext();
      View view = View.inflate(context, ResourceUtil.getLayout(context, "hj_login_layout"), null);
      this.setContentView(view);
      // None of these lookups is null-checked, so each id must exist in the layout or the
      // setVisibility and bindButtons calls below throw.
      this.phoneEdit = view.findViewById(this.getResId("phone_edit"));
      this.nextButton = view.findViewById(this.getResId("next_step"));
      this.accountLoginButton = view.findViewById(this.getResId("account_login"));
      this.quickLoginParent = view.findViewById(this.getResId("quick_login_parent"));
   this.backParent = view.findViewById(this.getResId("back_parent"));
     Log.i("mQuickLogin+++++++","+++++++"+(quickLoginParent==null));
      // Only "login_start" shows quick login; any other mode, null included, shows the back row
      // instead.
      if("login_start".equals(mode)){
         backParent.setVisibility(View.GONE);
         quickLoginParent.setVisibility(View.VISIBLE);
      }else{
         backParent.setVisibility(View.VISIBLE);
         quickLoginParent.setVisibility(View.GONE);
      }
      this.bindButtons();
   }

   private void bindButtons() {
      this.nextButton.setOnClickListener(new PhoneLoginNextClickListener(this));
      this.accountLoginButton.setOnClickListener(new PhoneLoginToAccountClickListener(this));
      this.backParent.setOnClickListener(new BackClickListener(this));
      this.quickLoginParent.setOnClickListener(new QuickLoginClickListener(this));
   }


   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled;
      // Acting only when the repeat count is 0 keeps a held back key from running handleBack
      // again.
      if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
         this.handleBack();
         handled = true;
      } else {
         handled = super.onKeyDown(keyCode, event);
      }

      return handled;
   }

/**
 * Each branch dismisses first. Any mode other than the two named ones ends login through the login
 * listener's cancel.
 */
final void handleBack() {
      if("login_account_login".equals(this.mode)) {
         this.dismiss();
         (new LoginDialog(this.activity, false, "")).show();
      } else if("login_ever".equals(this.mode)){
         this.dismiss();
         (new HistoryLoginDialog(this.activity)).show();
      }else{
         this.dismiss();
         YijieSdk.getInstance().getLoginListener().cancel();
      }
   }

   private int getResId(String name) {
      return ResourceUtil.getId(this.getContext(), name);
   }

}
