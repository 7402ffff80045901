/*
 * Runs one payment through the external pay library, starting with a prohibition query (ops 88 and
 * 89) in pay. getInstance configures the library once with the device id, the SIM IMSI and
 * ChileData settings. launchPayActivity builds a PayParam from ChileData and UserSession and turns
 * fen amounts into yuan text. The prohibited flag is shared by the query callback and payChecked,
 * and isProhibited returns its earlier value, not the answer to the query it just sent.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.telephony.TelephonyManager;

import com.fensalor.paylib.PayActivity;
import com.fensalor.paylib.PayParam;
import com.fensalor.paylib.PayUtil;
import com.belsanex.ganga.pay.chile.ChileData;

/**
 * 支付管理
 *
 *
 */
public class ChilePayManager {

    private static ChilePayManager instance;

    /**
     * A lazy singleton with no synchronization. The library config is set only on the first call,
     * so later changes to ChileData's scheme, merchant or URL are not passed to it.
     */
    public static ChilePayManager getInstance() {
        if (instance == null) {
            instance = new ChilePayManager();
            PayUtil.getConfig().setImei(DeviceInfo.getDeviceId())
                    .setImsi(getSimImsi())
                    .setScheme(ChileData.scheme)
                    .setMchId(ChileData.mchId)
                    .setProductCode(ChileData.productCode)
                    .setHttps(true)
                    .setBaseUrl(ChileData.baseUrl);
        }
        return instance;
    }

    public static String getSimImsi() {
        String imsi = null;
        // Tries slot 0, then slot 1, and keeps the first ready SIM with a non-empty IMSI. If no
        // slot is ready, the result is an empty string.
        for (int slot = 0; slot < 2; ++slot) {
            if (SimInfoUtil.getSimState(slot) == TelephonyManager.SIM_STATE_READY) {
                imsi = SimInfoUtil.getImsi(slot);
                if (imsi.length() != 0) {
                    break;
                }
                imsi = null;
            }
        }
        return imsi == null ? "" : imsi;
    }


    /**
     * 当前渠道是否禁止支付
     */
    boolean prohibited = false;

    public void pay(Activity activity) {
        // The reply to the query goes on with payChecked.
        this.isProhibited(activity);
    }

    void payChecked(Activity activity) {
        if (!prohibited) {
            // Real-name verification comes first only when recharge requires it (1) and the user
            // has no real-name state yet (0); otherwise the pay screen opens directly.
            if (AppContextHolder.getRechargeAuthentication() == 1 && AppContextHolder.getUserType() == 0) {
                realNameThenPay(activity);
            } else {
                this.launchPayActivity(activity);
            }
        } else {
            ToastUtil.show(activity, "该渠道不允许支付");
        }
    }

    private void realNameThenPay(Activity activity) {
        RealNameFlow realNameFlow = new RealNameFlow(activity);
        realNameFlow.setCallback(new PayRealNameCallback(this, activity));
    }

    public boolean isProhibited(Activity activity) {
        RequestBody builder = new RequestBody();
        // Both long values are cast to int, so only their low 32 bits are written; the timestamp
        // follows as a full long.
        builder.writeInt((int) AppContextHolder.getAppId());
        builder.writeInt((int) AppContextHolder.getAppKey());
        builder.writeLong(System.currentTimeMillis());

        RequestSender sender = new RequestSender();
        // 发起查询
        sender.sendWithStepAndRequest(activity, 0, false, builder,
                88, 89,
                new ProhibitCheckCallback(this, activity));
        // 返回上次的结果
        return prohibited;
    }

    public void launchPayActivity(Activity activity) {
        // 开启轮询
        PayActivity.setIsPolling(true);
        // 轮询间隔 单位毫秒
        PayActivity.setPollingIntervalTime(5000);
        // 轮询次数
        PayActivity.setPollingNum(4);
        // 网银快捷支付轮询次数
        PayActivity.setBankPollingNum(4);

        // Fen to yuan text: 600 gives "6.0" and 199 gives "1.99".
        String amount = String.valueOf(ChileData.payPrice / 100.0);
        String pricing = String.valueOf(ChileData.productPrice / 100.0);
        String userId = String.valueOf(UserSession.getUserId());
        String extra = this.buildExtra();

        // 1.创建支付参数对象
        PayParam payParam = new PayParam();
        payParam.setCompany(ChileData.companyName);
        // 金额，元为单位
        payParam.setMoney(amount);
        // 订单ID
        payParam.setOrderID(ChileData.orderid);
        // 用户ID
        payParam.setUserId(userId);
        // 附加信息
        payParam.setExtra(extra);
        // 透传字段
        payParam.setExtra2(ChileData.roleId);
        // 商品名
        payParam.setSubject(ChileData.productName);
        // 商品描述
        payParam.setSubjectDesc(ChileData.productDetail);
        // 是否是测试 true为测试,false为正式
        payParam.setTest(ChileData.isTest);
        // 定价，单位为元
        payParam.setPricing(pricing);
        // 金额货币编码
        payParam.setAmountCurrency(ChileData.amountCurrency);
        // 定价货币编码
        payParam.setPricingCurrency(ChileData.pricingCurrency);
        // 商品编码
        payParam.setGoodsId(ChileData.goodId);

        payParam.setExtra3(AppContextHolder.extraInfo);

        // 2.调用支付
        PayActivity.toPay(activity, payParam, new PayResultCallback(this));
    }

    private String buildExtra() {
        PacketWriter builder = new PacketWriter();

        // Written as appKey, appId and user id as longs, then ChileData.extra, and turned into
        // Base64 text. appKey comes first here, while isProhibited writes appId first.
        builder.writeLong(AppContextHolder.getAppKey());
        builder.writeLong(AppContextHolder.getAppId());
        builder.writeLong(UserSession.getUserId());
        builder.writeString(ChileData.extra);

        return CodecUtil.encode(builder.toByteArray());
    }

}
