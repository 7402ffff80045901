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
     * Overloads are chosen by static type, so an Activity passed as a Context reaches the other
     * login and its op codes.
     */
    public void login(final Activity activity, final YJInfoListener yJInfoListener){
        RequestBody builder = new RequestBody();
        builder.writeString("");
        new RequestSender().sendWithStepAndRequest(activity, 2, false, builder, OpCodes.code41, OpCodes.code42, new GiftInfoFetchCallback(this, yJInfoListener));
    }

    public void login(final Context context, final YJInfoListener yJInfoListener){
        RequestBody builder = new RequestBody();
        builder.writeString("");
        new RequestSender().sendWithStepAndRequest(context, 2, false, builder, OpCodes.code43, OpCodes.code44, new GiftListFetchCallback(this, yJInfoListener));
    }

    public void pay(final Activity activity,long  identifier,final YJInfoListener yJInfoListener){
        RequestBody builder = new RequestBody();
        // The long is narrowed to int first, so values beyond int range lose their high bits. For
        // example, 4294967297 becomes 1.
        builder.writeByte((int)identifier);
        new RequestSender().sendWithStepAndRequest(activity, 2, false, builder, OpCodes.code45, OpCodes.code46, new GiftStateUpdateCallback(this, yJInfoListener));
    }

    public void payByOrder(final Activity activity,String order,final YJInfoListener yJInfoListener){
        RequestBody builder = new RequestBody();
        builder.writeString(order);
        new RequestSender().sendWithStepAndRequest(activity, 2, false, builder, OpCodes.code47, OpCodes.code48, new GiftCodeCheckCallback(this, yJInfoListener));
    }
}
