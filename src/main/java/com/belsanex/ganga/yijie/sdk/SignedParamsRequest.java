/*
 * Builds a request that carries the session id, a caller-supplied argument string, a timestamp and
 * a signature. The signature hashes a sorted key=value string made of app, device and user fields
 * plus the same timestamp. Login type 2 takes the user id and session id from PrefsStore. Any
 * other type sends user id 0 and an empty session id.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignedParamsRequest extends BaseRequest {

    private static String signToken = "YOUR_SIGN_TOKEN";
    public SignedParamsRequest(Context context, int loginType, String pargs) {
        super(96);
        // The same timestamp is both written to the packet and signed, so it is read only once
        // here.
        long time = System.currentTimeMillis();
        int userId = 0;
        String sessionId = "";
        if (loginType == 2){
            userId = PrefsStore.getInt(context, "userId", 0);
            sessionId =  PrefsStore.getString(context,"session_id","");
        }
        PacketWriter builder = getBuilder();
        builder.setLoginType(loginType);
        builder.setUserId(userId);
        builder.putString(sessionId);
        builder.putString(pargs);
        builder.putTimestamp(time);
        builder.putString(buildSignature(time));
    }

    @Override
    public void handleResponse() {

    }

    /**
     * 构建签名字符串。按ACSII升序排列，拼接成 key=value&key2=value2.... token=xxx 的形式, 然后交给 Hasher 处理
     */
    private String buildSignature(long timestamp) {
        Map<String, String> keyValueMap = new HashMap<String, String>();
        keyValueMap.put("appId", String.valueOf(AppContextHolder.getAppId()));
        keyValueMap.put("channelId", String.valueOf(AppContextHolder.getChannelId()));
        keyValueMap.put("packageName", DeviceInfo.getPackageName());
        keyValueMap.put("imei", DeviceInfo.getDeviceId());
        keyValueMap.put("mac", DeviceInfo.getMacAddress());
        keyValueMap.put("model", DeviceInfo.getModel());
        keyValueMap.put("memory",String.valueOf( DeviceInfo.getAvailMemory()));
        keyValueMap.put("sdkId", AppContextHolder.getSdkId());
        keyValueMap.put("platform","2");
        keyValueMap.put("userId",String.valueOf( UserSession.getUserId()));
        keyValueMap.put("timestamp", String.valueOf(timestamp));

        // A HashMap has no fixed key order, so the keys are copied and sorted in natural String
        // order, which for these ASCII names is byte order.
        Set<String> sortedKeys = keyValueMap.keySet();
        List<String> sortedKeyList = new ArrayList<>(sortedKeys);
        Collections.sort(sortedKeyList);

        // 拼接参数字符串
        StringBuilder keyValues = null;
        for (String key : sortedKeyList) {
            String value = keyValueMap.get(key);
            // Empty or null values are left out of the signed string entirely, key included.
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (keyValues == null) {
                keyValues = new StringBuilder();
                try {
                    // Each value is URL-decoded and then re-encoded, so encoded and raw input sign
                    // the same way. For example, a model "A B" becomes "A+B".
                    keyValues.append(key).append("=").append(URLEncoder.encode(URLDecoder.decode(value,"utf-8"),"utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    keyValues.append("&").append(key).append("=").append(URLEncoder.encode(URLDecoder.decode(value,"utf-8"),"utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        if (keyValues != null) {
            // The token is appended last, after the sorted pairs, instead of being sorted in with
            // them.
            keyValues.append("&").append("token=").append(signToken);
        }
        return Hasher.hash(keyValues.toString());
    }
}
