/*
 * Creates payment orders on a pay server through PaySdk on worker threads and turns each result
 * into UI actions through one Handler. Static fields, written by PayConfig or the instance
 * setters, hold the device IDs, product code, merchant ID, return URL, host and HTTPS flag that
 * every request shares. The singleton instance holds the latest Activity, the two callbacks and
 * the last payment URL. getPayType, pay and hfbPay post message codes (1, 0 or 9 on success, -1 or
 * -3 on failure) that the handler dispatches on its own thread, while alipay hands the order to
 * PayBiz with a listener that reports on the UI thread. Configuration must be set before these
 * calls, since each request reads the static fields while it is built or sent.
 */
package com.fensalor.paylib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.fensalor.alipay.chile.AESUtils;
import com.fensalor.alipay.chile.ApiConstants;
import com.fensalor.alipay.chile.PayBiz;
import com.fensalor.alipay.chile.PayListener;
import com.fensalor.alipay.chile.PayResult;
import com.google.gson.Gson;
import com.heepay.plugin.api.HeepayPlugin;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import jc.pay.common.v2.ProductPayTypeEnum;
import jc.pay.common.v2.SceneTypeEnum;
import jc.pay.message.v2.OrderCreateRequest;
import jc.pay.message.v2.OrderCreateResponse;
import jc.pay.message.v2.ProductPayTypeQueryRequest;
import jc.pay.message.v2.ProductPayTypeQueryResponse2;
import jc.pay.model.ClientInfo;
import jc.pay.model.ProductRequestOrder;
import jc.pay.model.SceneInfo;
import jc.pay.plugin.model.AlipayOrderRequest;
import jc.pay.plugin.model.PayResponse;
import jc.pay.sdk.java.PaySdk;

/**
 * One shared instance, from getInstance, keeps the per-call state: the Activity, the callbacks and
 * the URL that the handler and the loadUrl overloads read.
 */
public class PayUtil {

    public static final String host = "06eb6c857336d52778b7647b5c7e59ec189eaafb2cb2f5cfcdfd6e2245134f37";

    /**
     * Every PaySdk call and the endpoint URL built in alipay use this domain. PayConfig has no
     * setter for it, and getHost returns it.
     */
    public static String mHost = "pay.example";

    /**
     * Static, so a value set through PayConfig or through any instance setter (setImei writes
     * this.imei, which is the static field) applies to every later request.
     */
    public static String imei, imsi, scheme, baseUrl, productCode, returnUrl, mchId;

    /**
     * Chooses https or http both for PaySdk.setOpenSSL and for the scheme of the alipay endpoint
     * URL; it starts as true.
     */
    public static boolean useHttps = true;
    /**
     * The only PayConfig instance, since its constructor is private; its setters return it, so
     * calls can be chained.
     */
    public static final PayConfig PAY_CONFIG = new PayConfig();
    /**
     * pay and hfbPay take these values from PayParam, not from these fields.
     */
    public String productOrderNo, extra, subJect, userId, subjectDesc;


    /**
     * The Activity from the latest call. The handler shows toasts, starts activities and calls
     * PayActivity methods on it, so a newer call redirects every message still pending.
     */
    private Activity context;

    public static PayConfig getConfig() {
        return PAY_CONFIG;
    }

    public static PayUtil payUtil;

    /**
     * Creates the instance lazily on the first call and returns the same one afterwards.
     */
    public static PayUtil getInstance() {
        if (payUtil == null) {
            payUtil = new PayUtil();
        }
        return payUtil;
    }

    /**
     * Stores the Activity and callback, then queries the pay types for productCode on a worker
     * thread. A non-null list comes back as message 1, which the handler passes to
     * payTCallBack.payTypeList on its own thread.
     */
    public void getPayType(Activity context,PayTCallBack payTCallBack) {
        this.context=context;
        this.payTCallBack=payTCallBack;
        ProductPayTypeQueryRequest req = new ProductPayTypeQueryRequest();
        req.setProductCode(productCode);

        new Thread(new Runnable() {
            @Override
            public void run() {
                PaySdk paySdk = new PaySdk();
                paySdk.setHost(mHost);//设置域名（重要）
                paySdk.setOpenSSL(useHttps);//设置是否使用https连接，默认不开启https连接
                ProductPayTypeQueryResponse2 response;
                try {
                    response = paySdk.getProductPayType2(req);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Only an IOException whose message equals this certificate-validation text
                    // becomes -3, whose toast asks the user to sync the local time; any other
                    // IOException becomes -1.
                    if ("com.android.org.bouncycastle.jce.exception.ExtCertPathValidatorException: Could not validate certificate: null"
                            .equals(e.getMessage()))
                        handler.sendEmptyMessage(-3);
                    else {
                        handler.sendEmptyMessage(-1);
                    }
                    return;
                }
                Message message = handler.obtainMessage();
                // A missing response or a missing type list both end as -1, the same as a network
                // failure.
                if (response == null || response.getTypes() == null) {
                    handler.sendEmptyMessage(-1);
                } else {
                    List<String> types = response.getTypes();
                    if (types != null) {
                        message.what = 1;
                        message.obj = types;
                        handler.sendMessage(message);
                    } else {
                        Log.e("test", "接口返回值为null");
                    }
                }
            }
        }).start();
    }

    /**
     * Builds the order on the caller's thread, then creates it on a worker thread. When returnCode
     * is "1", it sends message 0 with the URL as obj and the pay type code under the bundle key
     * "paytype"; otherwise it sends -1.
     */
    public void pay(ProductPayTypeEnum payType, PayParam param,Activity context) {
        // Kept so the handler's 0 branch and the loadUrl overloads act on this Activity.
        this.context = context;
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.setImei(imei);
        clientInfo.setImsi(imsi);

        ProductRequestOrder productRequestOrder = new ProductRequestOrder();
        productRequestOrder.setPayType(payType);
        productRequestOrder.setExtra(param.getExtra());
        productRequestOrder.setUserId(param.getUserId());
        // The amount and the pricing below are both carried as BigDecimal.
        productRequestOrder.setAmount(new BigDecimal(param.getMoney()));
        productRequestOrder.setClientInfo(clientInfo);
        productRequestOrder.setSubject(param.getSubject());
        productRequestOrder.setSubjectDesc(param.getSubjectDesc());
        productRequestOrder.setProductCode(productCode);
        productRequestOrder.setReturnUrl(returnUrl);
        productRequestOrder.setProductOrderNo(param.getOrderID());
        productRequestOrder.setGoodsId(param.getGoodsId());
        // A null or blank pricing becomes "0". Any other is parsed trimmed, so " 5" gives 5.
        String pricing = "0";
        if (param.getPricing() != null && !param.getPricing().trim().equals("")) {
            pricing = param.getPricing().trim();
        }
        // new BigDecimal throws NumberFormatException on the caller thread if the trimmed pricing
        // is not a number, so no request is sent.
        productRequestOrder.setPricing(new BigDecimal(pricing));
        productRequestOrder.setTest(param.isTest());
        productRequestOrder.setPricingCurrency(param.getPricingCurrency());
        productRequestOrder.setAmountCurrency(param.getAmountCurrency());
        productRequestOrder.setExtra2(param.getExtra2());
        productRequestOrder.setExtra3(param.getExtra3());

        final OrderCreateRequest request = new OrderCreateRequest();
        request.setSceneTypeEnum(SceneTypeEnum.ANDROID);
        request.setSdkVersion("2.0");
        SceneInfo info = new SceneInfo();
        // The app label and package name of the calling Activity identify the app in the order's
        // SceneInfo.
        info.setAppName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        info.setPackageName(context.getPackageName());
        request.setSceneInfo(info);
        request.setProductRequestOrder(productRequestOrder);
        request.setMchId(mchId);
        Log.e("test", "request:" + new Gson().toJson(request));
        // The network call runs off the caller thread; its only way back to the UI is a handler
        // message.
        new Thread(new Runnable() {
            @Override
            public void run() {

                PaySdk paySdk = new PaySdk();
                paySdk.setHost(mHost);//设置域名（重要）
                paySdk.setOpenSSL(useHttps);//设置是否使用https连接，默认不开启https连接
                OrderCreateResponse response;
                try {
                    response = paySdk.preOrderCreate(request);
                } catch (IOException e) {
                    e.printStackTrace();
                    if ("com.android.org.bouncycastle.jce.exception.ExtCertPathValidatorException: Could not validate certificate: null".equals(e.getMessage()))
                        handler.sendEmptyMessage(-3);
                    else {
                        handler.sendEmptyMessage(-1);
                    }
                    return;
                }

                // A response without a payResponse is treated as a failed request and shows the
                // retry toast.
                if (response == null || response.getPayResponse() == null) {
                    handler.sendEmptyMessage(-1);
                } else {
                    System.out.println("response:" + new Gson().toJson(response));
                    Log.e("test", "response:" + new Gson().toJson(response));
                    // The return code "1" sends the order on to the handler; any other sends -1.
                    if ("1".equals(response.getReturnCode())) {
                        String url = response.getPayResponse().getUrl();
                        Message msg = handler.obtainMessage();
                        msg.obj = url;
                        Bundle bundle = new Bundle();
                        // The handler reads this key to decide whether to open a browser or only
                        // to call callBack.
                        bundle.putString("paytype", payType.getCode());
                        msg.setData(bundle);
                        msg.what = 0;
                        handler.sendMessage(msg);

                    } else {
                        String errMsg = response.getErrorMsg();
                        Log.e("test", "获取订单错误：" + errMsg);
                        handler.sendEmptyMessage(-1);
                    }
                }
            }
        }).start();
    }

    /**
     * Set by getPayType and called when message 1 arrives.
     */
    private PayTCallBack payTCallBack;

    /**
     * The handler's 0 branch calls callBack, so an order that reaches that branch needs this
     * overload, or a callBack kept from before. Without either, it only opens the page of a
     * Speedy or UnionPay order.
     */
    public void pay(ProductPayTypeEnum payType, PayParam payParam,Activity context, CallBack callBack) {
        // Set before delegating, so it is in place by the time the worker thread's 0 message
        // reaches the handler.
        this.callBack = callBack;
        pay(payType, payParam,context);
    }

    /**
     * Builds the pay endpoint from mHost and useHttps, encrypts it with AESUtils under
     * ApiConstants.secKey, and passes it to PayBiz on a new thread together with the device info
     * and the product code.
     */
    public void alipay(Activity payActivity, PayParam payParam) {
        this.context = payActivity;
        ClientInfo clientInfo = getClientInfo(payActivity);
        String userID = payParam.getUserId();
        String host_encode = null;
        try {
            if (useHttps) host_encode = "https://" + mHost + "/pay.webapi";
            else host_encode = "http://" + mHost + "/pay.webapi";
            host_encode = AESUtils.encode(host_encode, ApiConstants.secKey);
        } catch (Exception e) {
            // An encryption failure posts -2, whose handler shows a toast and, for a PayActivity,
            // reloads its pay details.
            Message message = handler.obtainMessage(-2);
            handler.sendMessage(message);
            e.printStackTrace();
        }
        if (host_encode != null) {
            final PayBiz payAlipayBiz = new PayBiz(clientInfo, productCode, userID, host_encode);
            new Thread() {
                @Override
                public void run() {
                    // PayBiz reports through these methods; each one that touches the UI first
                    // moves to payActivity's UI thread through runOnUiThread. payWait does
                    // nothing.
                    PayListener listener = new PayListener() {

                        @Override
                        public void payWait(PayResult payResult) {
                        }

                        @Override
                        public void paySuccess(PayResult payResult) {
                            // Success calls PayActivity's payCallBack.success, shows a toast and
                            // finishes the Activity.
                            payActivity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (payActivity instanceof PayActivity) {
                                        ((PayActivity) payActivity).payCallBack.success(payActivity);
                                    }
                                    Toast.makeText(payActivity, "支付成功！", Toast.LENGTH_SHORT).show();
                                    payActivity.finish();
                                }
                            });
                        }

                        @Override
                        public void payFail(PayResult payResult) {
                            // Failure resets PayActivity's message, calls payCallBack.fail and
                            // shows a toast, but leaves the Activity open so the user can try
                            // again.
                            payActivity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (payActivity instanceof PayActivity) {
                                        ((PayActivity) payActivity).resetMsg();
                                        ((PayActivity) payActivity).payCallBack.fail(payActivity);
                                    }
                                    Toast.makeText(payActivity, "支付失败！", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void getOrderFail(final String failMsg) {
                            // An order that could not be created is handled like a failed payment,
                            // with the server's message appended to the toast.
                            payActivity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (payActivity instanceof PayActivity) {
                                        ((PayActivity) payActivity).resetMsg();
                                        ((PayActivity) payActivity).payCallBack.fail(payActivity);
                                    }
                                    Toast.makeText(payActivity, "支付失败：" + failMsg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    };
                    AlipayOrderRequest alipayOrderRequest = new AlipayOrderRequest();
                    alipayOrderRequest.setIt_b_pay("30m");
                    payAlipayBiz.pay(payActivity, payParam, listener, alipayOrderRequest);
                }
            }.start();
        }

    }

    /**
     * The context argument is not read; the result only copies the static imsi and imei.
     */
    public ClientInfo getClientInfo(Context context) {
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.setImsi(PayUtil.imsi);
        clientInfo.setImei(PayUtil.imei);
        return clientInfo;
    }

    /**
     * Set only by the four-argument pay, and cleared in the handler's branch for pay types other
     * than the browser types.
     */
    private CallBack callBack;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Stored in the field, because loadUrl(ActivityInfo) and loadUrl() read the URL
                // from there rather than from a parameter.
                url = (String) msg.obj;
                String paytype = msg.getData().getString("paytype");
                // These two types try an outside browser first and fall back to the in-app web
                // view inside PayActivity. Either way, onToActivity is still called when a callBack
                // is set.
                if ("speedy".equals(paytype) || "unionpay".equals(paytype)) {
                    //快捷支付优先跳转浏览器，没有可用浏览器时加载内部网页
                    ActivityInfo browserApp = getBrowserApp(context);
                    if (browserApp != null) {
                        loadUrl(browserApp);
                    } else {
                        if (context instanceof PayActivity) {
                            ((PayActivity) context).loadWeb(url);
                        }
                    }

                    if (callBack != null) {
                        callBack.onToActivity(url);
                    }

                } else {
                    if (callBack != null) {
                        callBack.onToActivity(url);
                    }
                    // Only this branch clears callBack. A later 0 message calls none unless a new
                    // callBack is set through pay(..., callBack).
                    callBack = null;

                }

            }
            if (msg.what == 9) {
                // Sent by hfbPay with the server's whole payResponse, whose url field carries the
                // token.
                PayResponse payResponse = (PayResponse) msg.obj;
                String tokenId = payResponse.getUrl();
                Log.e("test", "tokenId:" + tokenId);
                String billNo = payResponse.getPayCenterOrderNo();
                // extParam must hold at least one underscore; for example "1001_30" gives agentId
                // "1001" and payType "30", and anything after a second underscore is ignored.
                String agentId = payResponse.getExtParam().split("_")[0];
                String payType = payResponse.getExtParam().split("_")[1];
                // The plugin receives one comma-joined string: token, agentId, billNo, payType.
                HeepayPlugin.pay(context, tokenId + "," + agentId + "," + billNo + "," + payType);
            }

            if (msg.what == 1) {
                List<String> types = (List<String>) msg.obj;
                // Uses the callback from the latest getPayType call.
                payTCallBack.payTypeList(types);

            }
            if (msg.what == -1) {
                // Each of the three failure codes shows its own toast and, for a PayActivity,
                // calls loadPayDetails.
                Toast.makeText(context, "请求失败，请重试！", Toast.LENGTH_SHORT).show();
                if (context instanceof PayActivity) {
                    ((PayActivity) context).loadPayDetails();
                }
            }
            if (msg.what == -2) {
                Toast.makeText(context, "加密失败，请重试！", Toast.LENGTH_SHORT).show();
                if (context instanceof PayActivity) {
                    ((PayActivity) context).loadPayDetails();
                }
            }
            if (msg.what == -3) {
                Toast.makeText(context, "证书校验错误，请同步本地时间", Toast.LENGTH_SHORT).show();
                if (context instanceof PayActivity) {
                    ((PayActivity) context).loadPayDetails();
                }
            }
        }
    };

    /**
     * The last order URL from message 0; loadUrl() and loadUrl(ActivityInfo) open it, and
     * loadUrl(Class) passes it on as the "url" extra.
     */
    private String url;

    /**
     * 汇付宝支付
     */
    public void hfbPay(ProductPayTypeEnum payType, PayParam param,
                       Activity context) {
        // Builds the same order as pay, but the worker thread passes the whole payResponse on as
        // message 9 for the Heepay plugin and does not check returnCode.
        this.context = context;
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.setImei(imei);
        clientInfo.setImsi(imsi);

        ProductRequestOrder productRequestOrder = new ProductRequestOrder();
        productRequestOrder.setPayType(payType);
        productRequestOrder.setExtra(param.getExtra());
        productRequestOrder.setUserId(param.getUserId());
        productRequestOrder.setAmount(new BigDecimal(param.getMoney()));
        productRequestOrder.setClientInfo(clientInfo);
        productRequestOrder.setSubject(param.getSubject());
        productRequestOrder.setSubjectDesc(param.getSubjectDesc());
        productRequestOrder.setProductCode(productCode);
        productRequestOrder.setReturnUrl(returnUrl);
        productRequestOrder.setProductOrderNo(param.getOrderID());
        productRequestOrder.setGoodsId(param.getGoodsId());
        String pricing = "0";
        if (param.getPricing() != null && !param.getPricing().trim().equals("")) {
            pricing = param.getPricing().trim();
        }
        productRequestOrder.setPricing(new BigDecimal(pricing));
        productRequestOrder.setTest(param.isTest());
        productRequestOrder.setPricingCurrency(param.getPricingCurrency());
        productRequestOrder.setAmountCurrency(param.getAmountCurrency());
        productRequestOrder.setExtra2(param.getExtra2());
        productRequestOrder.setExtra3(param.getExtra3());

        final OrderCreateRequest request = new OrderCreateRequest();
        request.setSceneTypeEnum(SceneTypeEnum.ANDROID);
        request.setSdkVersion("2.0");
        SceneInfo info = new SceneInfo();
        info.setAppName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        info.setPackageName(context.getPackageName());
        request.setSceneInfo(info);
        request.setProductRequestOrder(productRequestOrder);
        request.setMchId(mchId);
        Log.e("test", "request:" + new Gson().toJson(request));
        new Thread(new Runnable() {
            @Override
            public void run() {

                PaySdk paySdk = new PaySdk();
                paySdk.setHost(mHost);//设置域名（重要）
                paySdk.setOpenSSL(useHttps);//设置是否使用https连接，默认不开启https连接
                OrderCreateResponse response;
                try {
                    response = paySdk.preOrderCreate(request);
                } catch (IOException e) {
                    e.printStackTrace();
                    if ("com.android.org.bouncycastle.jce.exception.ExtCertPathValidatorException: Could not validate certificate: null"
                            .equals(e.getMessage()))
                        handler.sendEmptyMessage(-3);
                    else {
                        handler.sendEmptyMessage(-1);
                    }
                    return;
                }

                // Any non-null payResponse goes on as 9, whatever its return code.
                if (response == null || response.getPayResponse() == null)

                {
                    handler.sendEmptyMessage(-1);
                } else {
                    System.out.println("response:" + new Gson().toJson(response));
                    Log.e("test", "response:" + new Gson().toJson(response));
                    Message msg = handler.obtainMessage();
                    msg.what = 9;
                    msg.obj = response.getPayResponse();
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * 加载url
     */
    public void loadUrl() {
        // Lets the system choose any app for ACTION_VIEW of url. When no app can open it, a toast
        // shows the URL; when url is null, Uri.parse throws a NullPointerException that is caught
        // and turned into its own toast.
        Intent intent = new Intent();
        try {
            Log.e("test", "跳转地址：" + url);
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "跳转失败：" + url, Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(context, "跳转失败：跳转地址为null", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 加载url
     */
    public void loadUrl(ActivityInfo activityInfo) {
        // Targets the given browser activity by package and class name; any exception falls back
        // to PayActivity.loadWeb, and other Activities get nothing.
        Intent intent = new Intent();
        try {
            Log.e("test", "跳转地址：" + url);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName(activityInfo.packageName, activityInfo.name);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            if (context instanceof PayActivity) {
                ((PayActivity) context).loadWeb(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (context instanceof PayActivity) {
                ((PayActivity) context).loadWeb(url);
            }
        }
    }

    /**
     * 加载url
     */
    public void loadUrl(Class<?> cls) {
        // Opens the given Activity class with the stored url as the "url" extra.
        Intent intent = new Intent(context, cls);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 加载url
     *
     * @param url
     */
    public void loadUrl(String url, Class<?> cls) {
        // Same as loadUrl(Class), but with the URL given here; the url field is left unchanged.
        Intent intent = new Intent(context, cls);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 查找能打开http链接的浏览器，跳过UC、腾讯和百度的浏览器
     *
     * @param context
     * @return
     */
    public ActivityInfo getBrowserApp(Context context) {
        String defaultBrowser = "android.intent.category.DEFAULT";
        String browsable = "android.intent.category.BROWSABLE";
        String view = Intent.ACTION_VIEW;
        Intent intent = new Intent(view);
        intent.addCategory(defaultBrowser);
        intent.addCategory(browsable);
        Uri uri = Uri.parse("http://");
        intent.setDataAndType(uri, null);
        List<ResolveInfo> resolveInfoList = context.getPackageManager()
                .queryIntentActivities(intent,
                        PackageManager.GET_INTENT_FILTERS);
        // An empty result returns null, which makes the caller fall back to the in-app web view.
        if (resolveInfoList.size() > 0) {
            for (ResolveInfo resolveInfo : resolveInfoList) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                String packageName = activityInfo.packageName;
                String name = activityInfo.name;
                // A package whose name contains any of these three fragments is only logged and
                // skipped; the first package that matches none of them is returned, in the
                // PackageManager's order.
                if (packageName.contains("com.uc")
                        || packageName.contains("com.tencent")
                        || packageName.contains("com.baidu"))
                    Log.e("test", "浏览器：" + packageName + "---" + name + "\n");
                else {
                    return activityInfo;
                }
            }
        }
        return null;
    }

    public String getImei() {
        return imei;
    }

    /**
     * Writes the static field, so the value applies to every request that follows.
     */
    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getScheme() {
        return scheme;
    }

    /**
     * scheme is also read by setReturnUrl, so it must be set before the return URL is built.
     */
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getHost() {
        return mHost;
    }


    public static boolean isUseHttps() {
        return useHttps;
    }

    /**
     * Static, like PayConfig.setHttps; both change the same flag that every later request reads.
     */
    public static void setUseHttps(boolean useHttps) {
        PayUtil.useHttps = useHttps;
    }

    /**
     * A chained builder over the outer static fields, for example
     * getConfig().setProductCode(code).setMchId(id); each setter assigns its field and returns the
     * same instance.
     */
    public static class PayConfig {
        private PayConfig() {
        }

        public PayConfig setImei(String sImei) {
            imei = sImei;
            return this;
        }

        public PayConfig setImsi(String sImsi) {
            imsi = sImsi;
            return this;
        }

        public PayConfig setScheme(String sScheme) {
            scheme = sScheme;
            return this;
        }

        public PayConfig setHttps(boolean sUseHttps) {
            useHttps = sUseHttps;
            return this;
        }

        public PayConfig setProductCode(String sProductCode) {
            productCode = sProductCode;
            return this;
        }

        /**
         * Read only by setReturnUrl, as the front part of the return URL.
         */
        public PayConfig setBaseUrl(String sBaseUrl) {
            baseUrl = sBaseUrl;
            return this;
        }

        public PayConfig setMchId(String sMchId) {
            mchId = sMchId;
            return this;
        }

    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProductOrderNo() {
        return productOrderNo;
    }

    public void setProductOrderNo(String productOrderNo) {
        this.productOrderNo = productOrderNo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSubJect() {
        return subJect;
    }

    /**
     * Unlike most setters here, returns this, so it can be chained with setSubjectDesc.
     */
    public PayUtil setSubJect(String subJect) {
        this.subJect = subJect;
        return this;
    }

    public String getSubjectDesc() {
        return subjectDesc;
    }

    public PayUtil setSubjectDesc(String subjectDesc) {
        this.subjectDesc = subjectDesc;
        return this;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String orderId) {
        // The argument is an order ID, not a URL. With baseUrl "B", orderId "42" and scheme "s"
        // the result is "B?orderId=42_x_s"; any unset part shows up as "null". The field is
        // static, so every later pay and hfbPay order carries this value.
        this.returnUrl = baseUrl + "?orderId=" + orderId + "_x_" + scheme;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

}
