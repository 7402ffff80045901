package com.belsanex.ganga.yijie.sdk;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

public class SubscriberIdHelper {

    /** The TelephonyManager of the SIM in slot, or the default one when the slot has no subscription. */
    static TelephonyManager forSlot(Context context, int slot) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        SubscriptionInfo info = SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(slot);
        return info == null ? tm : tm.createForSubscriptionId(info.getSubscriptionId());
    }

    /** The slot's subscriber id (IMSI), or "" when it can't be read. */
    public static String getSubscriberId(Context context, int slot) {
        try {
            String id = forSlot(context, slot).getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
