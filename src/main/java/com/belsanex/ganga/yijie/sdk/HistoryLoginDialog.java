/*
 * Login screen that lists the accounts saved on the device. onCreate inflates the layout, preloads
 * the newest saved account into the phone field and wires the click listeners. registerUsername
 * and loginByAccount send the requests, and their results come back through sendDelayedMessage to
 * LoginResultHandler. Several view and flag fields are static, so they point at the most recently
 * created dialog; KeyToggleClickListener, LoginNextClickListener and the static resetAccountInput
 * read them.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import java.util.ArrayList;

public class HistoryLoginDialog extends Dialog {

   /**
    * Static so that resetAccountInput and LoginNextClickListener can reach it without an instance;
    * it refers to the latest dialog's field.
    */
   static EditText phoneEdit;
   private Button nextButton;
   private LinearLayout accountLoginButton;
   private LinearLayout thirdLayout;
   LinearLayout historyListParent;
   ListView historyList;
   ImageView keyImage;
   private static LinearLayout bottomKey;
   /**
    * True while the history dropdown is shown; it is reset to false by each constructor call and
    * by resetAccountInput.
    */
   static boolean dropdownOpen = false;
   private LinearLayout addAccountParent;

   Activity activity;
   HistoryAccountAdapter historyAdapter;
   /**
    * Loaded in onCreate; the last element is treated as the most recent account.
    */
   ArrayList<String> historyAccounts;
   private LinearLayout quickLoginParent;
   /**
    * Account the next button logs in with; it is set in onCreate only when the history is
    * non-empty, and is otherwise null.
    */
   String currentAccount;
   /**
    * Static copy of the preloaded account, written only when that account is non-empty.
    */
   public static String lastAccount;

   private Handler handler = new LoginResultHandler(this);

   public HistoryLoginDialog(Activity activity) {
      super(activity, ResourceUtil.getStyle(activity, "sf_dialog_style"));
      this.setCanceledOnTouchOutside(false);
      this.setCancelable(false);
      this.activity = activity;
      // requestFeature has to run before setContentView, which happens later in onCreate.
      this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      dropdownOpen = false;
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      String layoutName = "hj_login_layout";
      Context context = this.getContext();
      View view = View.inflate(context, ResourceUtil.getLayout(context, layoutName), null);
      this.setContentView(view);
      phoneEdit = (EditText)view.findViewById(this.getResId("phone_edit"));
     quickLoginParent = (LinearLayout)view.findViewById(this.getResId("quick_login_parent"));
     quickLoginParent.setVisibility(View.GONE);
      this.nextButton = (Button)view.findViewById(this.getResId("next_step"));
      this.accountLoginButton = (LinearLayout)view.findViewById(this.getResId("account_login"));
      this.thirdLayout = (LinearLayout)view.findViewById(this.getResId("third_layout"));
      this.historyListParent = (LinearLayout)view.findViewById(this.getResId("list_view_parent"));
      this.historyList = (ListView)view.findViewById(this.getResId("history_accounts"));
     this.addAccountParent = (LinearLayout)view.findViewById(this.getResId("add_new_account_parent"));
     // Raised so that the dropdown list draws above the sibling views it overlaps.
     historyListParent.bringToFront();
     historyList.setOnItemClickListener(new HistoryItemClickListener(this));
     historyAccounts = HistoryAccountStore.loadHistoryAccounts(activity);
      int size = historyAccounts.size();
      if(historyAccounts.size() > 0) {
         // Example: a history of [a, b, c] preselects c.
         this.currentAccount = this.historyAccounts.get(size - 1);
         if(!TextUtils.isEmpty(this.currentAccount)) {
           lastAccount = this.currentAccount;
            phoneEdit.setText(currentAccount);
            phoneEdit.setSelection(this.currentAccount.length());
         }
      }
      // With more than two entries the dropdown is capped at 114 dp; with two or fewer, the
      // layout's own height applies.
      if(this.historyAccounts.size() > 2) {
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.historyListParent.getLayoutParams();
         layoutParams.height = dpToPx(114,activity);
         this.historyListParent.setLayoutParams(layoutParams);
      }

      bottomKey = (LinearLayout)view.findViewById(this.getResId("bottom_key"));
      this.keyImage = (ImageView)view.findViewById(this.getResId("key_img"));
      bottomKey.setOnClickListener(new KeyToggleClickListener(this));
      bottomKey.setVisibility(View.VISIBLE);
      this.bindButtons();
      this.nextButton.setText("");
   }

   /**
    * Replaces this dialog with a PhoneLoginDialog tagged "login_start".
    */
   final void backToQuickLogin() {
      this.dismiss();
      (new PhoneLoginDialog(this.activity,"login_start")).show();
   }

   public static void resetAccountInput(String account, boolean showKey) {
      // The views are those of the last HistoryLoginDialog built; there may be none yet.
      if(phoneEdit == null) {
         return;
      }
      // Clears the field only when it holds exactly this account after trimming; account must be
      // non-null, because equals is called on it.
      if(account.equals(phoneEdit.getText().toString().trim())) {
         phoneEdit.setText("");
      }

      if (showKey) {
         bottomKey.setVisibility(View.VISIBLE);
      } else {
         bottomKey.setVisibility(View.INVISIBLE);
      }

      // Only the flag is reset; the list's visibility is not touched here.
      dropdownOpen = false;
   }

   /**
    * Rounds to the nearest pixel by adding 0.5 before truncating: 114 dp at density 2.75 gives
    * 313.5 + 0.5, which is 314.
    */
   public static int dpToPx(int dp, Context context) {
      float density = context.getResources().getDisplayMetrics().density;
      return (int)((float)dp * density + 0.5F);
   }

   private void bindButtons() {
      this.nextButton.setOnClickListener(new LoginNextClickListener(this));
      this.accountLoginButton.setOnClickListener(new HistoryLoginToAccountClickListener(this));
     this.addAccountParent.setOnClickListener(new AddAccountClickListener(this));
   }

   /**
    * Sends currentAccount in a signed request of type 2; GuestLoginResponseListener handles the
    * reply.
    */
   final void registerUsername() {
      SignedParamsRequest request = new SignedParamsRequest(this.activity, 2, this.currentAccount);
      (new RequestSender()).sendWithStep(this.activity, 1, true, request, 96, 98, new GuestLoginResponseListener(this));
   }

   /**
    * The body carries the stored user id and then the session id, in that order; AutoLoginCallback
    * receives the reply.
    */
   public void loginByAccount() {
      long userId = UserSession.getUserId();
      String sessionId = UserSession.getSessionId();
      RequestBody request = new RequestBody();
      request.writeLong(userId);
      request.writeString(sessionId);
      (new RequestSender()).sendWithStepAndRequest(this.activity, 1, true, request, 4, 5, new AutoLoginCallback(this));
   }

   /**
    * Results are handled one second after posting, by the LoginResultHandler created with this
    * dialog.
    */
   void sendDelayedMessage(int what, Object obj) {
      Message message = new Message();
      message.what = what;
      message.obj = obj;
      this.handler.sendMessageDelayed(message, 1000L);
   }

   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled;
      // Only the first back event is handled, and repeats fall through to super; besides closing
      // the dialog, it reports cancel to the SDK's login listener.
      if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
         this.dismiss();
         YijieSdk.getInstance().getLoginListener().cancel();
         handled = true;
      } else {
         handled = super.onKeyDown(keyCode, event);
      }

      return handled;
   }

   private int getResId(String name) {
      return ResourceUtil.getId(this.getContext(), name);
   }

}
