/*
 * Turns count pay records from a ResponseData into a JSON array and passes it, with code 0, to the
 * listener of its PayRecordCallback. Each record is read as six fields in a fixed order, which
 * must match the reply layout.
 */
package com.belsanex.ganga.yijie.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PayRecordTask implements Runnable{

    /*package*/ final  PayRecordCallback source;
    /*package*/ final  long count;
    /*package*/ final   ResponseData record;
    
    /*package*/ PayRecordTask(PayRecordCallback source, long count, ResponseData record) {
        this.source = source;
        this.count = count;
        this.record = record;
    }

    @Override
    public void run() {
        JSONArray records = new JSONArray();
        for (int i = 0; i < count; i++) {
            try {
                JSONObject recordInfo = new JSONObject();
                recordInfo.put("amount", record.getUnsignedInt());
                recordInfo.put("paytype", record.getUnsignedShort());
                recordInfo.put("payresult", record.getUnsignedShort());
                recordInfo.put("game", record.getText());
                recordInfo.put("trade", record.getText());
                recordInfo.put("time", record.getLong());
                records.put(recordInfo);
                Logger.log("getPayRecord response: #recordInfo=" + recordInfo.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Code 0 is reported even when count is 0, with an empty array string.
        source.listener.onCallBack(0, records.toString());
    }
}
