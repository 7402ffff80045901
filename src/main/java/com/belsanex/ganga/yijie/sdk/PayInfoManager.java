/*
 * Sends three server requests through RequestSender, each with its own step number, op code pair
 * and callback, and parses the JSON that the pay-parameters reply carries. parsePayChannels copies
 * per-channel keys into static config fields, and parseCurrencyInfo copies the name, balance and
 * rate into CurrencyManager. Both parsers overwrite a field only when its key is present, so
 * missing keys keep earlier values. Both stop at the first JSONException and keep whatever they
 * had already stored.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;

import com.belsanex.ganga.pay.YJInfoListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付管理
 *
 *
 */
public class PayInfoManager {

    private static PayInfoManager instance;

    public synchronized static PayInfoManager getInstance() {
        if (instance == null) {
            instance = new PayInfoManager();
        }
        return instance;
    }

    /**
     * The body is one empty string. PayInfoCallback handles the reply and calls back into
     * parsePayChannels and parseCurrencyInfo on this instance.
     */
    public void queryPayChannels(Activity activity, YJInfoListener listener) {
        RequestBody builder = new RequestBody();
        builder.writeString("");

        RequestSender sender = new RequestSender();
        // 发起查询
        sender.sendWithStepAndRequest(activity, 0x6, false, builder,
                OpCodes.PAY_PARAMS_REQUEST, OpCodes.PAY_PARAMS_RESPONSE,
                new PayInfoCallback(this, listener));
    }

    /**
     * Expects a JSON array of objects, each holding an int paytype and a payparam string that is
     * itself a JSON object. For example, [{"paytype":16,"payparam":"{\"appid\":\"x\"}"}] sets only
     * the appId field of the payType 16 config.
     */
    final void parsePayChannels(String payParams) {
        try {
            // payType is declared outside the loop, so an entry without paytype reuses the
            // previous entry's type. The first such entry gets 0, which matches no branch.
            int payType = 0;
            JSONArray jArray = new JSONArray(payParams);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jo = jArray.getJSONObject(i);
                if (jo.has("paytype")) {
                    payType = jo.getInt("paytype");
                }
                String payParam = null;
                if (jo.has("payparam")) {
                    payParam = jo.getString("payparam");
                }
                // Entries with a missing or empty payparam are skipped. A payparam that is not
                // valid JSON throws and ends the whole loop.
                if (payParam == null || payParam.isEmpty()) {
                    continue;
                }
                JSONObject jpp = new JSONObject(payParam);
                if (payType == 8) { // 支付宝信息
                    if (jpp.has("partner")) {
                        AlipayConfig.partner = jpp.getString("partner");
                    }
                    if (jpp.has("seller")) {
                        AlipayConfig.seller = jpp.getString("seller");
                    }
                    if (jpp.has("rsaprivate")) {
                        AlipayConfig.rsaPrivate = jpp.getString("rsaprivate");
                    }
                    if (jpp.has("rsapublic")) {
                        AlipayConfig.rsaPublic = jpp.getString("rsapublic");
                    }
                    if (jpp.has("callbackurl")) {
                        AlipayConfig.callbackUrl = jpp.getString("callbackurl");
                    }
                } else if (payType == 32) { // 银联
                    if (jpp.has("merid")) {
                        UnionPayConfig.merId = jpp.getString("merid");
                    }
                    if (jpp.has("subtype")) {
                        UnionPayConfig.subType = jpp.getString("subtype");
                    }
                    if (jpp.has("callbackurl")) {
                        UnionPayConfig.callbackUrl = jpp.getString("callbackurl");
                    }
                } else if (payType == 16) { // 微信
                    if (jpp.has("mchid")) {
                        WxPayConfig.mchId = jpp.getString("mchid");
                    }
                    if (jpp.has("appid")) {
                        WxPayConfig.appId = jpp.getString("appid");
                    }
                    if (jpp.has("appkey")) {
                        WxPayConfig.appKey = jpp.getString("appkey");
                    }
                    if (jpp.has("apikey")) {
                        WxPayConfig.apiKey = jpp.getString("apikey");
                    }
                    if (jpp.has("callbackurl")) {
                        WxPayConfig.callbackUrl = jpp.getString("callbackurl");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON object. For example, {"currencyName":"c","payRate":10} updates the name and
     * rate and leaves currencyBalance unchanged.
     */
    final void parseCurrencyInfo(String info) {
        try {
            JSONObject jo = new JSONObject(info);
            if (jo.has("currencyName")) {
                CurrencyManager.currencyName = jo.getString("currencyName");
            }
            if (jo.has("currencyBalance")) {
                CurrencyManager.currencyBalance = jo.getLong("currencyBalance");
            }
            if (jo.has("payRate")) {
                CurrencyManager.payRate = jo.getInt("payRate");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * pageNum and itemNum are written as two ints in that order, and PayRecordCallback reads the
     * reply.
     */
    public void queryPayRecords(Activity activity, int pageNum, int itemNum, YJInfoListener listener) {
        RequestBody builder = new RequestBody();
        builder.writeInt(pageNum);
        builder.writeInt(itemNum);

        RequestSender sender = new RequestSender();
        // 发起查询
        sender.sendWithStepAndRequest(activity, 0x2, false, builder,
                OpCodes.PAY_RECORD_REQUEST, OpCodes.PAY_RECORD_RESPONSE,
                new PayRecordCallback(this, listener));
    }

}
