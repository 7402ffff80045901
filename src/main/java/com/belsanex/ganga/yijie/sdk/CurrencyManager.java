/*
 * Holds the platform-currency name, balance and exchange rate as static fields, which
 * PayInfoManager.parseCurrencyInfo fills. It also starts a currency request through a lazily
 * created singleton, and CurrencyQueryCallback turns the reply into a YJPayListener call.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;

import com.belsanex.ganga.pay.YJPayListener;

/**
 * 平台币管理
 *
 *
 */
public class CurrencyManager {

    public static String currencyName = ""; // 平台币名称
    public static long currencyBalance; // 平台币余额
    public static int payRate; // 平台币兑换比例

    private static CurrencyManager instance;

    public synchronized static CurrencyManager getInstance() {
        if (instance == null) {
            instance = new CurrencyManager();
        }
        return instance;
    }

    public void queryCurrency(Activity activity, YJPayListener listener) {
        RequestBody builder = new RequestBody();
        // The request body is a single empty string.
        builder.writeString("");

        RequestSender sender = new RequestSender();
        // 发起查询
        sender.sendWithStepAndRequest(activity, 0x7, false, builder,
                OpCodes.PAY_CURRENCY_REQUEST, OpCodes.PAY_CURRENCY_RESPONSE,
                new CurrencyQueryCallback(this, listener));
    }

}
