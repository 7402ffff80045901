/*
 * Sends the four gift requests (info, list, claim, code check) through RequestSender and gives
 * each reply to a callback that wraps the caller's YJInfoListener. Every request uses step 2 with
 * the false flag and pairs a request opcode with the response opcode it expects. Each call builds
 * its own RequestBody and RequestSender, so calls share no request state beyond the singleton.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.content.Context;

import com.belsanex.ganga.pay.YJInfoListener;

public class GiftManager {

    private static GiftManager instance;

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized GiftManager getInstance(){
        if (instance == null){
            instance =  new GiftManager();
        }
        return instance;
    }

    /**
     * The body holds only an empty string, so info and list requests carry no parameters of their
     * own.
     */
    public void getGiftInfo(final Activity activity, final YJInfoListener yJInfoListener){
        RequestBody builder = new RequestBody();
        builder.writeString("");
        new RequestSender().sendWithStepAndRequest(activity, 2, false, builder, OpCodes.REQ_GIFT_INFO, OpCodes.RSP_GIFT_INFO, new GiftInfoFetchCallback(this, yJInfoListener));
    }

    /**
     * Unlike the other three requests, this one accepts any Context rather than an Activity.
     */
    public void getGiftList(final Context context, final YJInfoListener yJInfoListener){
        RequestBody builder = new RequestBody();
        builder.writeString("");
        new RequestSender().sendWithStepAndRequest(context, 2, false, builder, OpCodes.REQ_GIFT_LIST, OpCodes.RSP_GIFT_LIST, new GiftListFetchCallback(this, yJInfoListener));
    }

    public void updateGiftState(final Activity activity,long  giftId,final YJInfoListener yJInfoListener){
        RequestBody builder = new RequestBody();
        // The long is narrowed to int first, so values beyond int range lose their high bits. For
        // example, 4294967297 becomes 1.
        builder.writeByte((int)giftId);
        new RequestSender().sendWithStepAndRequest(activity, 2, false, builder, OpCodes.REQ_GIFT_CLAIM, OpCodes.RSP_GIFT_CLAIM, new GiftStateUpdateCallback(this, yJInfoListener));
    }

    /**
     * The code is not checked here before sending, so an empty code still goes to the server.
     */
    public void checkGiftCode(final Activity activity,String giftCode,final YJInfoListener yJInfoListener){
        RequestBody builder = new RequestBody();
        builder.writeString(giftCode);
        new RequestSender().sendWithStepAndRequest(activity, 2, false, builder, OpCodes.REQ_GIFT_CODE, OpCodes.RSP_GIFT_CODE, new GiftCodeCheckCallback(this, yJInfoListener));
    }
}
