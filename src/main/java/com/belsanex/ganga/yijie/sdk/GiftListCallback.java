/*
 * Gift list callback. On success it parses a JSON array of gift objects into GiftInfo, keeping
 * only unclaimed ones, and then drops gifts whose remaining stock is zero. Whatever the outcome,
 * it stores the list size in AppContextHolder.giftCount and posts message 0 to uiHandler so
 * FloatHandler can show the floating view.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.Message;

import com.belsanex.ganga.pay.YJInfoListener;
import com.belsanex.ganga.usercenter.info.GiftInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GiftListCallback implements YJInfoListener {
  final YijieSdk owner;

  GiftListCallback(YijieSdk owner) {
    this.owner = owner;
  }

  @Override
  public void onCallBack(int returnCode, String result) {

    if (returnCode == 0) {

      // A non-zero return code or an empty body adds nothing, and the list is only pruned.
      if (!result.isEmpty()) {
        try {
          JSONArray jsonArray = new JSONArray(result);
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            GiftInfo giftInfo = new GiftInfo();
            // Only keys present in the object are copied. A parse error ends the loop but keeps
            // the gifts added before it.
            if (jsonObject.has("isget")) {
              giftInfo.setIsget(jsonObject.getInt("isget"));
            }
            if (jsonObject.has("giftid")) {
              giftInfo.setGiftid(jsonObject.getLong("giftid"));
            }
            if (jsonObject.has("gameid")) {
              giftInfo.setGameid(jsonObject.getLong("gameid"));
            }
            if (jsonObject.has("giftname")) {
              giftInfo.setGiftname(jsonObject.getString("giftname"));
            }
            if (jsonObject.has("content")) {
              giftInfo.setContent(jsonObject.getString("content"));
            }
            if (jsonObject.has("icon")) {
              giftInfo.setIcon(jsonObject.getString("icon"));
            }
            if (jsonObject.has("total")) {
              giftInfo.setTotal(jsonObject.getLong("total"));
            }
            if (jsonObject.has("remain")) {
              giftInfo.setRemain(jsonObject.getLong("remain"));
            }
            if (jsonObject.has("starttime")) {
              giftInfo.setStarttime(jsonObject.getString("starttime"));
            }
            if (jsonObject.has("endtime")) {
              giftInfo.setEndtime(jsonObject.getString("endtime"));
            }
            if (jsonObject.has("code")) {
              giftInfo.setCode(jsonObject.getString("code"));
            }

            if (giftInfo.getIsget().intValue() == 0) {
              owner.giftList.add(giftInfo);
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }

    // 清除掉礼包已经领完的信息
      if (owner.giftList != null && owner.giftList.size() > 0) {
        // Stepping i back after a removal re-checks the element that shifted into slot i. For
        // example, removing index 2 of [a,b,c,d] moves d to index 2, which is then tested.
        for (int i = 0; i < owner.giftList.size(); i++) {
          if (owner.giftList.get(i).getRemain() == 0L) {
            owner.giftList.remove(i);
            i--;
          }
        }
      }
      //  礼包列表查询结束后(失败也一样)通知UI线程显示悬浮窗
      AppContextHolder.giftCount = owner.giftList.size();
      Message msg = new Message();
      msg.what = 0;
      owner.uiHandler.sendMessage(msg);

  }
}
