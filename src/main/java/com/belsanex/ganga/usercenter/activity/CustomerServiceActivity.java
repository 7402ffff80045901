/*
 * Shows a game's customer-service contacts. onCreate sets the layout, wires the back button and
 * starts the lookup through ServiceInfoManager. The lookup's callback copies phone, email and qq
 * from the JSON reply into static fields and posts a message to mHandler. The handler then either
 * builds one text row per non-empty contact in initLayout or shows a toast for a network or other
 * error. Because the fields are static, values from an earlier lookup stay in place for any key a
 * later reply lacks.
 */
package com.belsanex.ganga.usercenter.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsanex.ganga.helper.YJResultData;
import com.belsanex.ganga.pay.YJInfoListener;
import com.belsanex.ganga.yijie.sdk.Logger;
import com.belsanex.ganga.yijie.sdk.NoDoubleClickListener;
import com.belsanex.ganga.yijie.sdk.ResourceUtil;
import com.belsanex.ganga.yijie.sdk.ServiceInfoManager;
import com.belsanex.ganga.yijie.sdk.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerServiceActivity extends Activity {
    /**
     * Message codes that sendMessage puts in what and mHandler switches on; they are local to this
     * activity and separate from the result states the listener receives.
     */
    private static final int GET_GAME_INFO_SUCCESS = 0;
    private static final int GET_GAME_INFO_ERROR = 1;
    private static final int NETWORK_ERROR = 2;

    /**
     * An empty string means the contact was not provided; initLayout tests each field with
     * isEmpty, so none of them may be null.
     */
    static String phone = "";
    static String qq = "";
    static String email = "";


    // 创建Handler
    public Handler mHandler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that creates the activity, so
        // the view work here runs on that thread whichever thread the service callback runs on.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_GAME_INFO_SUCCESS:
                    initLayout();
                    break;

                case GET_GAME_INFO_ERROR:
                    // For this case obj holds the info text passed on by getGameServiceInfo; an
                    // empty text is replaced by the fallback toast message.
                    String message =  String.valueOf(msg.obj);
                    if(message==null||message.isEmpty()){
                        message = "获取游戏信息失败";
                    }
                    ToastUtil.show(CustomerServiceActivity.this,message);
                    break;

                case NETWORK_ERROR:
                    // Network errors show the localized resource string rather than any server
                    // text.
                    String description = ResourceUtil.getString(CustomerServiceActivity.this, "sf_network_error");
                    ToastUtil.show(CustomerServiceActivity.this, description);
                    break;

                default:
                    break;
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by name at runtime through ResourceUtil, so the named
        // resources must exist in the app's resources.
        int layoutId = ResourceUtil.getLayoutId(this, "belsanex_customer_service");
        setContentView(layoutId);

        // 获取客服信息
        getGameServiceInfo();

        // 返回
        View btnBack = findViewById(getResourceId("btn_back"));
        // NoDoubleClickListener filters repeated taps before onNoDoubleClick is called; a tap only
        // closes the screen.
        btnBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    /*
    用获取到的客服信息填充界面，没有信息时显示默认客服电话和时间
    */
    final void initLayout() {
        // Rows are appended to game_service_bar in the fixed order phone, qq, email, each value
        // prefixed by its label string; for example phone "12345" gives the sf_game_phone text
        // followed by 12345.
        LinearLayout l = (LinearLayout) this.findViewById(getResourceId("game_service_bar"));
        if (!phone.isEmpty()) {
            Logger.log("getGameServiceInfo: #phone=" + phone);
            TextView t = new TextView(this);
            t.setText(ResourceUtil.getString(this,"sf_game_phone")+ phone);
            t.setTextColor(Color.BLACK);
            t.setTextSize(16);
            t.setPadding(0,5,0,5);
            l.addView(t);
        }
        if (!qq.isEmpty()){
            Logger.log("getGameServiceInfo: #qq=" + qq);
            TextView t = new TextView(this);
            t.setText(ResourceUtil.getString(this,"sf_game_qq")+ qq);
            t.setTextColor(Color.BLACK);
            t.setTextSize(16);
            t.setPadding(0,5,0,5);
            l.addView(t);
        }

        if (!email.isEmpty()){
            Logger.log("getGameServiceInfo: #email=" + email);
            TextView t = new TextView(this);
            t.setText(ResourceUtil.getString(this,"sf_game_email")+ email);
            t.setTextColor(Color.BLACK);
            t.setTextSize(16);
            t.setPadding(0,5,0,5);
            l.addView(t);
        }
        // Only when all three are empty are the two default rows, sf_customer_service_phone and
        // then sf_customer_service_time, shown instead.
        if(phone.isEmpty()&&qq.isEmpty()&&email.isEmpty()){
            Logger.log("getGameServiceInfo: empty");
            TextView t = new TextView(this);
            t.setText(ResourceUtil.getString(this,"sf_customer_service_phone"));
            t.setTextColor(Color.BLACK);
            t.setTextSize(16);
            t.setPadding(0,5,0,5);
            l.addView(t);

            TextView t2 = new TextView(this);
            t2.setText(ResourceUtil.getString(this,"sf_customer_service_time"));
            t2.setTextColor(Color.BLACK);
            t2.setTextSize(16);
            t2.setPadding(0,5,0,5);
            l.addView(t2);
        }
    }

    /**
     * Converts a resource name to its id through ResourceUtil.getIdentifier.
     */
    protected int getResourceId(String name) {
        return ResourceUtil.getIdentifier(this, name);
    }

    /**
     * 获取游戏服务信息
     */
    private void getGameServiceInfo() {
        ServiceInfoManager.getInstance().getServiceInfo(this, new YJInfoListener() {
            @Override
            public void onCallBack(int resultState, String info) {
                // State 0 means success; only keys present in the reply overwrite the static
                // fields.
                if (resultState == 0) {
                    try {
                        JSONObject data = new JSONObject(info);
                        if(data.has("phone")){
                            phone = data.getString("phone");
                        }
                        if(data.has("email")){
                            email = data.getString("email");
                        }
                        if(data.has("qq")){
                            qq = data.getString("qq");
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only printed; the success message below is still
                        // sent, so initLayout builds rows from whatever the fields held before.
                        e.printStackTrace();
                    }
                    sendMessage(GET_GAME_INFO_SUCCESS, "");
                } else {
                    // Non-zero states split here: YJResultData.NETWORK_ERROR gets the network
                    // toast, and any other state passes info on as the toast text.
                    if (resultState == YJResultData.NETWORK_ERROR) {
                        sendMessage(NETWORK_ERROR, "");
                    } else {
                        sendMessage(GET_GAME_INFO_ERROR, info);
                    }
                }
            }
        });
    }

    // 发送mHandler消息
    final void sendMessage(int type, Object message) {
        // Wraps the type and payload in a Message for mHandler, which moves the work onto the
        // handler's thread.
        Message m = new Message();
        m.what = type;
        m.obj = message;
        mHandler.sendMessage(m);
    }
}
