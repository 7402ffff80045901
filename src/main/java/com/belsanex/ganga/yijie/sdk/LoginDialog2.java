package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class LoginDialog2 extends Dialog {

   EditText phoneEdit;
   private Button nextButton;
   private LinearLayout accountLoginButton;
   private LinearLayout quickLoginParent ;
   private LinearLayout backParent ;

   Activity activity;
   private String mode;

   public LoginDialog2(Activity activity, String mode) {
      super(activity, ResourceUtil.getStyle(activity, "sf_dialog_style"));
      this.setCanceledOnTouchOutside(false);
      this.setCancelable(false);
      this.activity = activity;
      this.getWindow().requestFeature(1);
      this.mode = mode;
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      String layoutName = "hj_login_layout";
      Context context = this.getContext();
      View view = View.inflate(context, ResourceUtil.getLayout(context, layoutName), null);
      this.setContentView(view);
      this.phoneEdit = (EditText)view.findViewById(this.getResId("phone_edit"));
      this.nextButton = (Button)view.findViewById(this.getResId("next_step"));
      this.accountLoginButton = (LinearLayout)view.findViewById(this.getResId("account_login"));
      this.quickLoginParent = (LinearLayout)view.findViewById(this.getResId("quick_login_parent"));
   this.backParent = (LinearLayout)view.findViewById(this.getResId("back_parent"));
     Log.i("mQuickLogin+++++++","+++++++"+(quickLoginParent==null));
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
      this.nextButton.setOnClickListener(new NextStepClickListener2(this));
      this.accountLoginButton.setOnClickListener(new PhoneLoginToAccountClickListener(this));
      this.backParent.setOnClickListener(new BackClickListener(this));
      this.quickLoginParent.setOnClickListener(new QuickLoginClickListener(this));
   }


   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled;
      if(keyCode == 4 && event.getRepeatCount() == 0) {
         this.handleBack();
         handled = true;
      } else {
         handled = super.onKeyDown(keyCode, event);
      }

      return handled;
   }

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
