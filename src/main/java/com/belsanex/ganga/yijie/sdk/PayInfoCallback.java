/*
 * Handles the reply to the pay-parameters request. On status 0 it reads, in fixed order, the pay
 * type, the channel JSON, four amounts and the currency JSON. It stores them in AppContextHolder
 * and PayOrderStore, and uses PayInfoManager's parsers to fill the static config fields. It then
 * returns code 0 with the channel JSON. A network error gives code 10, and any other failure gives
 * code 4.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

class PayInfoCallback implements ResponseListener {
    final PayInfoManager manager;
    final YJInfoListener listener;

    PayInfoCallback(PayInfoManager manager, YJInfoListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void response(boolean success, ResponseData data,
                         String networkErrorNotes) {
        Logger.log("getPayInfo: response result =  " + success);
        if (success) {
            int result = data.getUnsignedShort();
            Logger.log("getPayParams: #resultcode=" + result);
            if (result == 0) {
                // Each getter advances through the reply, so these reads must stay in wire order;
                // moving one shifts every later field.
                long paytype = data.getUnsignedInt(); // 支付类型
                AppContextHolder.setPayType(paytype);
                String payParams = data.getText(); // 支付参数
                this.manager.parsePayChannels(payParams);
                // 金额
                PayOrderStore.setActualPay(data.getUnsignedInt());
                PayOrderStore.setCurrencyPay(data.getUnsignedInt());
                PayOrderStore.setWalletPay(data.getUnsignedInt());
                PayOrderStore.setWalletBalance(data.getUnsignedInt());
                // 平台币信息
                String currencyInfo = data.getText();
                this.manager.parseCurrencyInfo(currencyInfo);

                // 支付参数含密钥，不写入日志
                Logger.log("getPayParams: #paytype=" + paytype
                        + " #currencyInfo=" + currencyInfo
                        + " #ActualPay=" + PayOrderStore.getActualPay()
                        + " #CurrencyPay=" + PayOrderStore.getCurrencyPay()
                        + " #WalletPay=" + PayOrderStore.getWalletPay()
                        + " #WalletBalance=" + PayOrderStore.getWalletBalance());

                // The raw channel JSON goes to the listener even though it is left out of the log
                // line above.
                this.listener.onCallBack(0, payParams);
                return;
            }
        }
        if (networkErrorNotes != null
                && networkErrorNotes.equals("networkerror")) {
            this.listener.onCallBack(10, "网络错误");
            return;
        }
        this.listener.onCallBack(4, "获取支付参数失败");
    }
}
