/*
 * Presents an order summary, lets the user pick one of the payment methods the server reports,
 * starts that payment through PayUtil, and reports the outcome to the static PayCallBack. A caller
 * enters through toPay, which stores the callback and starts the activity with a serialized
 * PayParam; onCreate fills in the summary and fetches the available methods. A payment then loads
 * a web page in the embedded WebView, hands off to another app by URL scheme, or starts one of
 * PayUtil's own flows. Results arrive in four ways: polling the return URL on background threads
 * with replies sent through mHandler, a countdown started in onResume, a deep link in onNewIntent,
 * or onActivityResult. The fields num, pollingNum, queryCountdown and three boolean flags carry
 * the polling state between these paths.
 */
package com.fensalor.paylib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fensalor.alipay.hfb.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import jc.pay.common.v2.PluginEnum;
import jc.pay.common.v2.ProductPayTypeEnum;
import jc.pay.message.v2.CurrentPluginAlipayAppResponse;
import jc.pay.sdk.java.PaySdk;

public class PayActivity extends Activity implements View.OnClickListener {

    /**
     * Read when a payment callback fires and in onNewIntent. When true, payment callbacks start
     * polling; when false, the result is expected as a status query parameter on a new intent.
     */
    private static boolean isPolling = true; /**  是否 开启轮询查询 交易状态  */

    /**
     * Copied into pollingNum on each pay click, so a change applies from the next payment on. With
     * the default 6 and a 6000 ms interval, a payment is judged failed after the sixth reply
     * without success: about five delayed rounds, or roughly 30 seconds plus request time.
     */
    private static int PollingNum = 6;    /**  轮询查询次数   */

    /**
     * Read on every reply in sendGetJson, so a change applies to the next delay. Only replies that
     * arrive while num is between 1 and 1000 are delayed by it.
     */
    private static int PollingIntervalTime = 6 * 1000; /**   轮询查询间隔时间   单位毫秒    */

    /**
     * Added to PollingNum for both bank card methods, so the defaults give 3 + 6 = 9 polling
     * replies before failure.
     */
    private static int BankPollingNum = 3; /**  银行卡轮询查询次数   */

    /**
     * Static so that toPay can hand it over before the activity exists. Every success and fail
     * report in this class goes through it, so it must be set before any path that reports a
     * result.
     */
    public static PayCallBack payCallBack;
    private ProgressBar progressBar;//加载进度条
    private WebView webView;        //加载网页的view
    private PayParam payParam;
    private TextView tv_company, tv_msg, tv_name, tv_money;
    private LinearLayout lin_payDetail, lin_webView, lin_alipay, lin_wxpay, lin_bankpay,lin_bankpay_nomal, lin_pay;
    private RadioButton rb_alipay, rb_wxpay, rb_bankpay,rb_bankpay_nomal;
    private String company, subject, subjectDesc;
    private String orderID;
    private String money;
    private String userId;
    private String extra;
    private Toast toast;
    /**
     * Polling state. -1 means there has been no pay click, 0 is set when a payment starts, small
     * positive values count polling replies, and values above 1000 mark the resume-time query mode
     * set in onResume.
     */
    private int num = -1;
    /**
     * Limit for num before the normal polling loop declares failure. It comes from PollingNum, or
     * from BankPollingNum + PollingNum for bank cards.
     */
    private int pollingNum; /**  本次支付 轮询查询次数  */
    /**
     * Set once a reply contains the success text; it stops the 201 countdown from declaring
     * failure.
     */
    private boolean isSuccess = false;
    /**
     * Set when the countdown or message 300 has shown the failure toast, so a later resume-mode
     * reply does not report failure again. Cleared on every click.
     */
    private boolean isShow = false;
    /**
     * Set when a resume-mode reply has reported failure, which makes message 300 skip its own
     * failure report. Cleared on every click.
     */
    private boolean isShowRequest = false;
    private String scheme = null;

    /**
     * Seconds left in the result-query countdown. It is reset to 10 in onResume and decremented
     * once per 201 message.
     */
    private int queryCountdown = 10; //支付结果查询 倒计时   间隔时间 为  1S
    /**
     * Method names returned by PayUtil.getPayType. It stays null until that callback arrives, and
     * the pay button does nothing while it is null or empty.
     */
    private List<String> listTypes;


    /**  配置轮询查询 次数  */
    public static void setPollingNum(int num) {
        PollingNum = num;
    }

    /**  获取轮询查询次数  次数   */
    public static int getPollingNum() {
        return PollingNum;
    }


    /**  配置轮询查询 时间间隔   */
    public static void setPollingIntervalTime(int intervalTime) {
        PollingIntervalTime = intervalTime;
    }

    /**  获取轮询查询 时间间隔   */
    public static int getPollingIntervalTime() {
        return PollingIntervalTime;
    }


    /**  是否 开启轮询查询 交易状态  */
    public static boolean isIsPolling() {
        return isPolling;
    }

    /**  是否 开启轮询查询 交易状态  */
    public static void setIsPolling(boolean isPolling) {
        PayActivity.isPolling = isPolling;
    }


    /**
     *  配置 轮询 银行回调 查询次数 默认三次
     */
    public static void setBankPollingNum(int num){
        BankPollingNum  = num;
    }
    /**
     * 获取 轮询 银行查询 次数
     */
    public static int getBankPollingNum(){
        return  BankPollingNum ;
    }

    /**
     * Starts the flow from a caller activity with request code 999. The callback goes into the
     * static field rather than the intent, and params travel as a Serializable under the key that
     * onCreate reads back.
     */
    public static void toPay(Activity activity, PayParam params, @NonNull PayCallBack callBack) {
        payCallBack = callBack;
        Intent intent = new Intent(activity, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", params);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 999);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by resource name at run time rather than through
        // generated R constants.
        setContentView(MResource.getIdByName(this,"layout","cl_act_pay"));
        scheme = getIntent().getScheme();
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        // Any failure while reading the parameters or building the screen is caught below and
        // simply finishes the activity. Examples are a missing extra or a money string that Float
        // cannot parse.
        try {
            Intent intent = getIntent();
            payParam = (PayParam) intent.getExtras().getSerializable("param");
            money = payParam.getMoney();
            company = payParam.getCompany();
            orderID = payParam.getOrderID();
            userId = payParam.getUserId();
            extra = payParam.getExtra();
            subject = payParam.getSubject();
            subjectDesc = payParam.getSubjectDesc();
            initUI();
            final ViewGroup.LayoutParams layoutParams = lin_payDetail.getLayoutParams();
            int ret = this.getResources().getConfiguration().orientation;
            // In landscape the detail panel is resized to the full screen height and a width of
            // 400 dp; portrait keeps the layout's values.
            if (ret == Configuration.ORIENTATION_LANDSCAPE) {
                Log.e("info", "landscape");
                //横屏时布局设置
                layoutParams.height = MUtils.getScreenHeight(this);
                layoutParams.width = (int) MUtils.dp2px(this, 400);
            } else {
                if (ret == Configuration.ORIENTATION_PORTRAIT) {
                    Log.e("info", "portrait");
                }
            }
            tv_company.setText(company);
            tv_name.setText(subject);
            // The amount goes through Float.valueOf. A money string of "12" is therefore displayed
            // as ¥12.0, and the pay prompt then reads 确认支付¥12.0.
            tv_money.setText("¥" + Float.valueOf(money));
            tv_msg.setText("确认支付" + tv_money.getText().toString());

            findViewById(getViewId("lin_back")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            findViewById(getViewId("lin_back2")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // Each of the four known names reveals its row. Other names are ignored, and rows not
            // listed keep the visibility the layout gives them.
            PayUtil.getInstance().getPayType(this, new PayTCallBack() {
                @Override
                public void payTypeList(List<String> lists) {
                    listTypes = lists;
                    for (String string: lists) {
                        if (string.equals("AliPay")){
                            lin_alipay.setVisibility(View.VISIBLE);
                        }
                        if (string.equals("WeChat")){
                            lin_wxpay.setVisibility(View.VISIBLE);
                        }
                        if (string.equals("Speedy")){
                            lin_bankpay.setVisibility(View.VISIBLE);
                        }
                        if (string.equals("UnionPay")){
                            lin_bankpay_nomal.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    /**
     * Resolves a view id by resource name in this app's package; getIdentifier returns 0 when the
     * name does not exist.
     */
    private int getViewId(String name) {
        return this.getResources().getIdentifier(name, "id", this.getPackageName());
    }

    /**
     * Binds all views by name, sends clicks on the four method rows and the pay button to onClick,
     * and configures the WebView that hosts web-based payments.
     */
    private void initUI() {
        progressBar = (ProgressBar) findViewById(getViewId("pb_show"));
        tv_company = (TextView) findViewById(getViewId("tv_company"));
        tv_msg = (TextView) findViewById(getViewId("tv_msg"));
        tv_name = (TextView) findViewById(getViewId("tv_name"));
        tv_money = (TextView) findViewById(getViewId("tv_money"));
        lin_payDetail = (LinearLayout) findViewById(getViewId("lin_payDetail"));
        lin_webView = (LinearLayout) findViewById(getViewId("lin_webView"));
        lin_alipay = (LinearLayout) findViewById(getViewId("lin_alipay"));
        lin_wxpay = (LinearLayout) findViewById(getViewId("lin_wxpay"));
        lin_bankpay = (LinearLayout) findViewById(getViewId("lin_bankpay"));
        lin_bankpay_nomal = (LinearLayout) findViewById(getViewId("lin_bankpay_nomal"));
        rb_alipay = (RadioButton) findViewById(getViewId("rb_alipay"));
        rb_wxpay = (RadioButton) findViewById(getViewId("rb_wxpay"));
        rb_bankpay = (RadioButton) findViewById(getViewId("rb_bankpay"));
        rb_bankpay_nomal = (RadioButton) findViewById(getViewId("rb_bankpay_nomal"));
        lin_pay = (LinearLayout) findViewById(getViewId("lin_pay"));
        webView = (WebView) findViewById(getViewId("webView"));
        lin_alipay.setOnClickListener(this);
        lin_wxpay.setOnClickListener(this);
        lin_bankpay.setOnClickListener(this);
        lin_bankpay_nomal.setOnClickListener(this);
        lin_pay.setOnClickListener(this);

        //打开网页
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs with an app scheme (PayUtil.scheme, WeChat or Alipay) go to the system as
                // an ACTION_VIEW intent instead of loading in the page. Returning true stops the
                // WebView from trying to load them itself.
                if (url.startsWith(PayUtil.scheme + ":") || url.startsWith("weixin:") || url.startsWith("alipayqr:") || url.startsWith("alipays:")) {

                    try {
                        LogUtil.e("启动客户端","-------");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {

                        // No app handles the scheme. A toast names the missing client, and the
                        // screen returns to the order details so the user can choose again.
                        if (url.startsWith("weixin:")) {
                            toast.setText("未安装微信客户端");
                            toast.show();
                        }
                        if (url.startsWith("alipayqr:") || url.startsWith("alipays:")) {
                            toast.setText("未安装支付宝客户端");
                            toast.show();
                        }
                        if (url.startsWith(PayUtil.scheme + ":")) {

                            Toast.makeText(PayActivity.this, "请检查是否安装客户端", Toast.LENGTH_SHORT).show();
                        }
                        loadPayDetails();
                    }
                    return true;
                }

                // Reaching this fixed host prefix switches back to the order details, but the URL
                // is still passed on to the default handling below.
                if (url.startsWith("http://api.payhost.example/")) {
                    loadPayDetails();
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            // 证书校验失败时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the page load on any certificate error instead of proceeding
                // with it.
                handler.cancel();
            }
        });

        // JavaScript, DOM storage and script-opened windows are turned on for the payment pages.
        // Caching is off, and the later utf-8 call replaces the encoding value set here.
        final WebSettings webSettings = webView.getSettings();
        //自适应
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置解码格式
        webSettings.setDefaultTextEncodingName("UTF -8");
        // 设置需要JS支持
        webSettings.setJavaScriptEnabled(true);
        //加载网络图片
        webSettings.setBlockNetworkImage(false);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭缓存
        webSettings.setAllowFileAccess(true); // 设置可以访问文件

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片

        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setDomStorageEnabled(true);
        // The mixed content setting exists from API 21. With NEVER_ALLOW, an https page cannot
        // load http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is none does the activity handle
        // the key and close.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user returns after a payment was started (num is not -1) with WeChat or a bank
        // card, this starts a 10-second countdown and one immediate status request in resume mode.
        // The countdown is driven by message 201, sent once per second.
        if (num != -1 && (rb_bankpay.isChecked() || rb_bankpay_nomal.isChecked() || rb_wxpay.isChecked())) {
            queryCountdown = 10;
            lin_pay.setClickable(false);
            // Pending polling requests and countdown ticks from an earlier round are removed
            // first, so only one countdown runs.
            mHandler.removeCallbacks(requestRunnable);
            mHandler.removeMessages(201);
            lin_payDetail.setVisibility(View.VISIBLE);
            lin_webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tv_msg.setText("支付结果查询中" + "(" + queryCountdown + ")");
            mHandler.sendEmptyMessageDelayed(201, 1000);
            // Integer.MAX_VALUE - 100 is far above 1000. This makes sendGetJson post the reply
            // without delay, and makes message 200 wait for the countdown instead of counting
            // attempts.
            num = Integer.MAX_VALUE - 100;
            new Thread(requestRunnable).start();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the pay button starts a new attempt. num goes back to 0, and the polling limit is
        // taken from the current static PollingNum.
        if (view == lin_pay) {
            num = 0;
            pollingNum = PollingNum;
        }
        // Any click clears both failure flags so that the next round can report again.
        isShow = false;
        isShowRequest = false;

        // The four rows behave as one radio group: each checks its own button and unchecks the
        // other three.
        if (view == lin_alipay) {
            rb_alipay.setChecked(true);
            rb_wxpay.setChecked(false);
            rb_bankpay.setChecked(false);
            rb_bankpay_nomal.setChecked(false);
        } else if (view == lin_wxpay) {
            rb_alipay.setChecked(false);
            rb_wxpay.setChecked(true);
            rb_bankpay.setChecked(false);
            rb_bankpay_nomal.setChecked(false);
        } else if (view == lin_bankpay) {
            rb_alipay.setChecked(false);
            rb_wxpay.setChecked(false);
            rb_bankpay.setChecked(true);
            rb_bankpay_nomal.setChecked(false);
        } else if (view == lin_bankpay_nomal) {
            rb_alipay.setChecked(false);
            rb_wxpay.setChecked(false);
            rb_bankpay.setChecked(false);
            rb_bankpay_nomal.setChecked(true);
        } else if (view == lin_pay) {
            // The button is disabled while a payment starts. It is re-enabled at once if no method
            // list has arrived; otherwise a 200 reply or the end of the countdown re-enables it.
            lin_pay.setClickable(false);
            if (listTypes == null || listTypes.size() == 0){
                lin_pay.setClickable(true);
            }else {
                progressBar.setVisibility(View.VISIBLE);
                tv_msg.setText("正在支付...");
                // For Alipay, a background thread first asks the server which Alipay plugin is
                // current, then switches back to the UI thread to run the chosen flow.
                if (rb_alipay.isChecked()) { //阿里支付
                                // For Alipay the button is re-enabled straight away rather than
                                // after a polling reply.
                                lin_pay.setClickable(true);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PaySdk paySdk = new PaySdk();
                                        paySdk.setHost(PayUtil.mHost);
                                        paySdk.setOpenSSL(PayUtil.useHttps);
                                        CurrentPluginAlipayAppResponse response = null;
                                        try {
                                            response = paySdk.getCurrAlipayApp(null);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            // An IOException whose message equals this
                                            // certificate-validation text gets a toast asking the
                                            // user to sync the device time. Any other IOException
                                            // is reported through message 100, and either way the
                                            // thread stops here.
                                            if ("com.android.org.bouncycastle.jce.exception.ExtCertPathValidatorException: Could not validate certificate: null".equals(e.getMessage())) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        toast.setText("证书校验失败，请同步本地时间");
                                                        toast.show();
                                                    }
                                                });
                                                return;
                                            } else {
                                                Message msg = new Message();
                                                msg.what = 100;
                                                mHandler.sendMessage(msg);
                                            }
                                            return;
                                        }
                                        // A null response shows a retry toast and restores the pay
                                        // prompt.
                                        if (response == null) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    toast.setText("请求失败,请重试！");
                                                    toast.show();
                                                    resetMsg();
                                                }
                                            });
                                        } else {
                                            String code = response.getReturnCode();

                                            PluginEnum pluginEnum = response.getPluginEnum();
                                            // Return code "1" selects an app flow: the native
                                            // Alipay path when the plugin name is AliPay,
                                            // otherwise PayUtil's hfbPay. Any other code falls
                                            // back to a web payment.
                                            if (code.equals("1")) {
                                                if (pluginEnum.getName().equals("AliPay")) {
                                                    //原生支付
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            PayUtil.getInstance().setReturnUrl(orderID);
                                                            PayUtil.getInstance().alipay(PayActivity.this, payParam);
                                                        }
                                                    });
                                                } else {
                                                    //hfb 支付
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            PayUtil.getInstance().setReturnUrl(orderID);
                                                            PayUtil.getInstance().hfbPay(ProductPayTypeEnum.AliPay, payParam, PayActivity.this);
                                                        }
                                                    });

                                                }
                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        PayUtil.getInstance().setReturnUrl(orderID);
                                                        // The web payment loads the returned URL, then
                                                        // starts polling from num 0, so the first reply is
                                                        // handled without delay.
                                                        PayUtil.getInstance().pay(ProductPayTypeEnum.AliPay, payParam, PayActivity.this, new CallBack() {
                                                            @Override
                                                            public void onToActivity(final String url) {
                                                                runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        loadWeb(url);
                                                                        num = 0;
                                                                        new Thread(requestRunnable).start();
                                                                    }
                                                                });

                                                            }
                                                        });
                                                    }
                                                });

                                            }
                                        }
                                    }
                                }).start();
                            } else if (rb_wxpay.isChecked()) {
                                // Without WeChat installed, the attempt is dropped and num goes
                                // back to -1, which keeps onResume from starting a result query.
                                boolean isWeixinAvilible = MUtils.checkWxInstall(PayActivity.this);
                                if (!isWeixinAvilible) {
                                    toast.setText("未安装微信客户端");
                                    toast.show();
                                    resetMsg();
                                    lin_pay.setClickable(true);
                                    num = -1;
                                    return;
                                }
                                PayUtil.getInstance().setReturnUrl(orderID);
                                // The WeChat page is loaded in the WebView. Polling starts only
                                // when isPolling is on; otherwise the result is left to
                                // onNewIntent.
                                PayUtil.getInstance().pay(ProductPayTypeEnum.WeChat, payParam, PayActivity.this, new CallBack() {
                                    @Override
                                    public void onToActivity(final String url) {
                                        loadWeb(url);
                                        if (isPolling) {
                                            PayUtil.getInstance().getReturnUrl();
                                            new Thread(requestRunnable).start();
                                        }
                                    }
                                });
                            } else if (rb_bankpay.isChecked()) {
                                //调用支付接口，再起线程请求支付状态。
                                pollingNum = BankPollingNum + PollingNum;
                                PayUtil.getInstance().setReturnUrl(orderID);
                                // The bank card callback ignores the URL and only starts polling
                                // when isPolling is on, using the combined budget set just above.
                                PayUtil.getInstance().pay(ProductPayTypeEnum.Speedy, payParam, PayActivity.this, new CallBack() {
                                    @Override
                                    public void onToActivity(final String url) {
                                        if (isPolling) {
                                            new Thread(requestRunnable).start();
                                        }
                                    }
                                });
                            } else  if (rb_bankpay_nomal.isChecked()) {
                                // UnionPay uses the same combined polling budget of BankPollingNum
                                // + PollingNum.
                                pollingNum = BankPollingNum + PollingNum;
                                PayUtil.getInstance().setReturnUrl(orderID);
                                PayUtil.getInstance().pay(ProductPayTypeEnum.UnionPay, payParam, PayActivity.this, new CallBack() {
                                    @Override
                                    public void onToActivity(final String url) {
                                        if (isPolling) {
                                            PayUtil.getInstance().getReturnUrl();
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //网银支付
                                                }
                                            }).start();

                                        }
                                    }
                                });


                            }
            }
        }
    }

    /**
     * Asks for a card number in a numeric field, and on confirm checks only that it is not empty.
     * A new random UUID, not the activity's orderID, is then set as the return-URL key before a
     * UnionPay payment.
     */
    private void inPutBankNum() {
        final EditText et_num = new EditText(PayActivity.this);
        et_num.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this)
                .setTitle("请输入银行卡号：")
                .setView(et_num)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //按下确定键后的事件
                        String number = et_num.getText().toString().trim();
                        if (number.isEmpty()) {
                            Toast.makeText(PayActivity.this, "卡号不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            String orderID = UUID.randomUUID().toString();
                            PayUtil.getInstance().setReturnUrl(orderID);
                            PayUtil.getInstance().pay(ProductPayTypeEnum.UnionPay, payParam, PayActivity.this);
                            dialogInterface.dismiss();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        })
                .create().show();

    }

    //加载网页
    public void loadWeb(String url) {
        // Swaps the order details for the WebView and loads the payment page; loadPayDetails
        // reverses this.
        lin_payDetail.setVisibility(View.GONE);
        lin_webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    //加载支付信息
    public void loadPayDetails() {
        // Returns to the order details, then clears the WebView database, cache and form data so
        // the next payment page starts without earlier state.
        resetMsg();
        lin_payDetail.setVisibility(View.VISIBLE);
        lin_webView.setVisibility(View.GONE);//隐藏WebView控件

        this.deleteDatabase("WebView.db");
        webView.clearCache(true);
        webView.clearFormData();
        this.getCacheDir().delete();
    }

    public void resetMsg() {
        // Hides the progress bar and rebuilds the confirm text from the displayed amount, so it
        // matches what onCreate showed.
        progressBar.setVisibility(View.GONE);
        tv_msg.setText("确认支付" + tv_money.getText().toString());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Used only when polling is off; the result arrives as a deep link with a status query
        // parameter. "2" reports success, sets result code 1000 and closes. Any other present
        // status reports failure and keeps the screen open, and a missing uri or status is
        // ignored.
        if (isPolling == false) {
            Uri uri = intent.getData();
            if (uri != null) {
                String status = uri.getQueryParameter("status");  //支付状态
                if (status != null) {
                    Intent intentL = new Intent();
                    if (status.equals("2")) {
                        toast.setText("支付成功!");
                        toast.show();
                        payCallBack.success(PayActivity.this);
                        this.setResult(1000, intentL);
                        finish();
                    } else {
                        toast.setText("支付失败!");
                        toast.show();
                        payCallBack.fail(PayActivity.this);
                        resetMsg();
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String respCode, respMessage;
        // Only result code 4128 is handled, and only when both respCode and respMessage are
        // non-empty. "1" reports success and finishes, "0" just shows the message, and any other
        // code reports failure.
        if (resultCode == 4128) {
            respCode = data.getExtras().getString("respCode");
            respMessage = data.getExtras().getString("respMessage");
            if (!TextUtils.isEmpty(respCode) && !TextUtils.isEmpty(respMessage)) {
                toast.setText(respMessage);
                toast.show();
                resetMsg();
                if (respCode.equals("1")) {
                    payCallBack.success(PayActivity.this);
                    finish();
                } else if (!respCode.equals("0")) {
                    payCallBack.fail(PayActivity.this);
                }
            }
        }
    }

    /**
     * Created as a field initializer on the main thread, so messages posted from the request
     * threads are handled on the UI thread. The codes are 100 for a request failure, 200 for a
     * status reply, 201 for a countdown tick and 300 for a final failure check.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100://服务器请求失败
                    Toast.makeText(PayActivity.this, "请求失败，请重试！", Toast.LENGTH_SHORT).show();
                    break;

                case 200:
                    lin_pay.setClickable(true);
                    String json = (String) msg.obj;//请求返回数据
                    Log.i("message", json);

                    // A reply containing 支付成功 ends polling as a success. num returns to 0 and
                    // isSuccess stops the countdown, but the activity stays open.
                    if (json.contains("支付成功")) {
                        num = 0;
                        isSuccess = true;
                        payCallBack.success(PayActivity.this);
                        return;
                    }
                    mHandler.removeCallbacks(resumeRunnable);

                    // In resume mode (num above 1000) a reply never counts as an attempt. Failure
                    // is reported only if the countdown has already reached zero, the method is
                    // not Alipay and the countdown has not already shown its failure toast.
                    if (num > 1000) {
                        if (queryCountdown <= 0) {
                            lin_payDetail.setVisibility(View.VISIBLE);
                            lin_webView.setVisibility(View.GONE);//隐藏WebView控件
                            resetMsg();
                            if (!rb_alipay.isChecked()) {
                                if (!isShow) {
                                    isShowRequest = true;
                                    payCallBack.fail(PayActivity.this);
                                    Toast.makeText(PayActivity.this, "支付失败，如已成功支付，请稍等查询!", Toast.LENGTH_LONG).show();

                                }
                            }
                        }
                        return;
                    }
                    //超过轮询次数则判定失败
                    num++;
                    // In the normal loop each non-success reply counts once. With pollingNum 6,
                    // replies 1 to 5 start another request, and the sixth reports failure and
                    // returns to the details.
                    if (num >= pollingNum) {
                        payCallBack.fail(PayActivity.this);
                        lin_payDetail.setVisibility(View.VISIBLE);
                        lin_webView.setVisibility(View.GONE);//隐藏WebView控件
                        resetMsg();
                    } else {
                        new Thread(requestRunnable).start();
                    }
                    break;

                case 201:
                    // Each tick counts down one second while no success has been seen. At zero it
                    // re-enables the button and reports failure; for methods other than Alipay it
                    // also marks the failure as shown and drops queued polling. Before zero it
                    // updates the text and schedules the next tick.
                    if (!isSuccess) {
                        queryCountdown--;
                        if (queryCountdown <= 0) {
                            lin_pay.setClickable(true);
                            payCallBack.fail(PayActivity.this);
                            lin_payDetail.setVisibility(View.VISIBLE);
                            lin_webView.setVisibility(View.GONE);
                            resetMsg();
                            if (!rb_alipay.isChecked()) {
                                isShow = true;

                                mHandler.removeCallbacks(requestRunnable);
                                Toast.makeText(PayActivity.this, "支付失败，如已成功支付，请稍等查询!", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            lin_payDetail.setVisibility(View.VISIBLE);
                            lin_webView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            tv_msg.setText("支付结果查询中" + " ( " + queryCountdown + " )");
                            mHandler.sendEmptyMessageDelayed(201, 1000);
                        }

                    }
                    break;

                case 300:
                    // Reports failure unless a resume-mode reply already did or success was seen.
                    // It uses the same isShow flag and toast handling as the countdown.
                    if (!isShowRequest) {
                        if (!isSuccess) {
                            payCallBack.fail(PayActivity.this);
                            lin_payDetail.setVisibility(View.VISIBLE);
                            lin_webView.setVisibility(View.GONE);
                            resetMsg();
                            if (!rb_alipay.isChecked()) {
                                isShow = true;
                                mHandler.removeCallbacks(requestRunnable);
                                Toast.makeText(PayActivity.this, "支付失败，如已成功支付，请稍等查询!", Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                    break;

            }
        }
    };

    /**
     * Fetches the current return URL from PayUtil and runs sendGetJson on whichever thread starts
     * it. Each polling round starts it on a new thread.
     */
    private Runnable requestRunnable = new Runnable() {
        @Override
        public void run() {
            sendGetJson(PayUtil.getInstance().getReturnUrl(), "GBK");
        }
    };

    /**
     * Makes the same request as requestRunnable; message 200 removes any pending post of it before
     * handling a reply.
     */
    private Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            sendGetJson(PayUtil.getInstance().getReturnUrl(), "GBK");
        }
    };

    /**
     * 发送GET请求 得到返回json 串
     *
     * @param reqURL  请求路径
     * @param charset 字符编码
     */
    public void sendGetJson(String reqURL, String charset) {

        // Blocking GET, so it must run off the main thread. The whole body is read as GBK, joined
        // without line breaks, URL-decoded with charset and posted to mHandler as message 200.
        String responseMsg = "";
        BufferedReader bReader = null;
        HttpURLConnection conn = null;
        try {

            URL url = new URL(reqURL);

            /**   获取返回 数据时  https 与 http   连接方式   */
            if (reqURL.startsWith("https")) {
                conn = (HttpsURLConnection) url.openConnection();
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.setRequestMethod("GET");

            conn.setRequestProperty("Content-Type", "application/json;charset=gbk");
            conn.setReadTimeout(30 * 1000);
            conn.setConnectTimeout(30 * 1000);
            conn.setDoInput(true);
            conn.connect();
            /**
             * 读返回数据
             */
            bReader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "GBK"));
            String line = "";
            while ((line = bReader.readLine()) != null) {
                responseMsg += line;
            }

            // URL decoding turns %XX sequences and '+' into text, so a body of "a+b%2C" becomes "a
            // b,".
            responseMsg = URLDecoder.decode(responseMsg, charset);

            Message message = new Message();
            message.what = 200;
            message.obj = responseMsg;
            // Timing depends on num. At 0 or below, and above 1000, the reply is posted at once;
            // from 1 to 1000 it waits PollingIntervalTime, which spaces the normal polling rounds.
            // With the default 6000 ms, the reply fetched at num 3 is handled six seconds after it
            // arrives.
            if (num > 0) {
                if (num > 1000) {
                    mHandler.sendMessage(message);
                } else {
                    mHandler.sendMessageDelayed(message, PollingIntervalTime);
                }
            } else {
                mHandler.sendMessage(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();

            // Any failure reports failure directly from this thread, and this polling chain ends
            // because no 200 message is posted. Examples are a malformed URL, a timeout, or an
            // error status that makes getInputStream throw.
            payCallBack.fail(PayActivity.this);
            return;
        } finally {
            // The reader is closed whether or not reading succeeded; a close failure is only
            // printed.
            try {
                if (bReader != null) {
                    bReader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
