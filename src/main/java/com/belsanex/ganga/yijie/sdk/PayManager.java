/*
 * Singleton entry point for payment flows. Each pay or recharge method first stores the caller's
 * YJPayListener in the shared payListener field. The product and recharge methods then record the
 * order in PayOrderStore with a type (0 product, 1 currency recharge, 2 wallet recharge) and query
 * pay channels with a callback. That callback opens the matching activity or reports failure
 * through the same listener. Because the field is shared, a new request replaces the listener of
 * any request still pending.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;

import com.belsanex.ganga.helper.YJPayInfo;
import com.belsanex.ganga.pay.YJInfoListener;
import com.belsanex.ganga.pay.YJPayListener;
import com.belsanex.ganga.pay.chile.ChileData;
import com.belsanex.ganga.pay.chile.ChilePayInfo;

public class PayManager
{
  private static PayManager instance;
  /**
   * Package-private, so the callback classes in this package can read it directly.
   */
  YJPayListener payListener;

  private PayManager() {}

  /**
   * synchronized keeps lazy creation to a single instance across threads.
   */
  public static synchronized PayManager getInstance()
  {
    if (instance == null) {
      instance = new PayManager();
    }
    return instance;
  }

  public void showPanel(Activity context) {
    PayRequester.getInstance().show(context);
  }

  public void payByProduct(Activity activity, YJPayInfo payInfo, YJPayListener payListener)
  {
    this.payListener = payListener;

    PayOrderStore.saveOrder(0, payInfo.productName, payInfo.productPrice, payInfo.orderid, payInfo.callbackInfo, payInfo.callbackURL);

    PayInfoManager.getInstance().queryPayChannels(activity, new PayActivityCallback(this, activity));
  }

  public void payChile(Activity activity, ChilePayInfo payInfo, YJPayListener payListener) {
    this.payListener = payListener;

    // The Chile flow skips PayOrderStore and the channel query, and hands the info to ChileData
    // before paying.
    ChileData.init(payInfo);

    ChilePayManager payManager = ChilePayManager.getInstance();
    payManager.pay(activity);
  }

  public YJPayListener getPayListener()
  {
    return this.payListener;
  }

  public void checkGiftCode(Activity activity, String code, YJInfoListener listener) {
    // Gift code checks do not touch payListener, so the result reaches only the given listener.
    GiftManager.getInstance().checkGiftCode(activity, code, listener);
  }

  public void rechargeCurrency(Activity activity, String money, YJPayListener payListener) {
    this.payListener = payListener;

    // For a recharge the money text fills two fields, while the name is empty and the price is 0.
    PayOrderStore.saveOrder(1, "", 0L, money, money, "");

    PayInfoManager.getInstance().queryPayChannels(activity, new RechargeActivityCallback(this, activity));
  }

  public void rechargeWallet(Activity activity, String money, YJPayListener payListener) {
    this.payListener = payListener;

    PayOrderStore.saveOrder(2, "", 0L, money, money, "");

    PayInfoManager.getInstance().queryPayChannels(activity, new WalletRechargeActivityCallback(this, activity));
  }
}
