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

    public void getGiftInfo(final Activity activity, final YJInfoListener yJInfoListener){
        RequestBody builder = new RequestBody();
        builder.writeString("");
        new RequestSender().sendWithStepAndRequest(activity, 2, false, builder, OpCodes.code41, OpCodes.code42, new GiftInfoFetchCallback(this, yJInfoListener));
    }

    public void getGiftList(final Context context, final YJInfoListener yJInfoListener){
        RequestBody builder = new RequestBody();
        builder.writeString("");
        new RequestSender().sendWithStepAndRequest(context, 2, false, builder, OpCodes.code43, OpCodes.code44, new GiftListFetchCallback(this, yJInfoListener));
    }

    public void updateGiftState(final Activity activity,long  giftId,final YJInfoListener yJInfoListener){
        RequestBody builder = new RequestBody();
        // The long is narrowed to int first, so values beyond int range lose their high bits. For
        // example, 4294967297 becomes 1.
        builder.writeByte((int)giftId);
        new RequestSender().sendWithStepAndRequest(activity, 2, false, builder, OpCodes.code45, OpCodes.code46, new GiftStateUpdateCallback(this, yJInfoListener));
    }

    public void checkGiftCode(final Activity activity,String giftCode,final YJInfoListener yJInfoListener){
        RequestBody builder = new RequestBody();
        builder.writeString(giftCode);
        new RequestSender().sendWithStepAndRequest(activity, 2, false, builder, OpCodes.code47, OpCodes.code48, new GiftCodeCheckCallback(this, yJInfoListener));
    }
}
