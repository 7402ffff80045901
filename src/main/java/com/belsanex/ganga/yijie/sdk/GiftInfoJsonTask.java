/*
 * Reads total gift records from the response on a background thread, builds one JSON object per
 * record and delivers the array as a string with code 0. Each record takes eleven fields in a
 * fixed sequence of unsigned short, unsigned ints and texts. The reads must therefore match the
 * response layout exactly.
 */
package com.belsanex.ganga.yijie.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GiftInfoJsonTask implements Runnable {
	final GiftInfoFetchCallback owner;
	final long total;
	final ResponseData response;

	GiftInfoJsonTask(GiftInfoFetchCallback owner, long total,
			ResponseData response) {
		this.owner = owner;
		this.total = total;
		this.response = response;
	}

	@Override
	public void run() {
		JSONArray jsonArray = new JSONArray();
		// An int index is compared with the long count, so with a total of 3 the loop reads three
		// records back to back.
		for (int i = 0; i < total; i++) {
			try {
				JSONObject giftRecord = new JSONObject();

				// Integer:是否已经领取礼包
				giftRecord.put("isget", response.getUnsignedShort());
				// Long:礼包ID
				giftRecord.put("giftid", response.getUnsignedInt());
				// Long:游戏ID
				giftRecord.put("gameid", response.getUnsignedInt());
				// String:礼包名称
				giftRecord.put("giftname", response.getText());
				// String:礼包内容
				giftRecord.put("content", response.getText());
				// String:礼包图片
				giftRecord.put("icon", response.getText());
				// Long:礼包总数
				giftRecord.put("total", response.getUnsignedInt());
				// Long:礼包剩余数
				giftRecord.put("remain", response.getUnsignedInt());
				// String:礼包开始时间
				giftRecord.put("starttime", response.getText());
				// String:礼包结束时间
				giftRecord.put("endtime", response.getText());
				// String:礼包序列号
				giftRecord.put("code", response.getText());

				jsonArray.put(giftRecord);
				Logger.log("getGiftInfo response: #recordInfo="
						+ giftRecord.toString());

			} catch (JSONException e) {
				// A failed put is printed and the loop moves on, leaving that record out of the
				// array.
				e.printStackTrace();
			}
		}
		// Called on this worker thread, not the thread that received the response, so a listener
		// that touches the UI has to switch threads itself.
		owner.listener.onCallBack(0, jsonArray.toString());
	}
}
