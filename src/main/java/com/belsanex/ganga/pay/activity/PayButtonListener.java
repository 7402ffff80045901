/*
 * Starts a payment with the activity's selected pay type when the pay button is clicked. It
 * reports success, failure or cancel to the activity's pay listener and closes the activity in
 * every case.
 */
package com.belsanex.ganga.pay.activity;

import android.view.View;

import com.belsanex.ganga.helper.YJResultData;
import com.belsanex.ganga.yijie.sdk.PayManager;
import com.belsanex.ganga.yijie.sdk.PayRequester;

class PayButtonListener implements View.OnClickListener
{
	final YijiePayActivity activity;

    PayButtonListener(YijiePayActivity activity)
    {
	this.activity = activity;

    }
    @Override
    public void onClick(View v)
    {
	PayRequester.getInstance().pay(activity,activity.selectPayType, new PayRequester.OnPayListener()
	{
	    @Override
	    public void onPaySucess()
	    {
		// The null check reads PayManager's current listener, but the call goes to the copy the
		// activity stored in onCreate.
		if (PayManager.getInstance().getPayListener() != null)
		{
		    activity.payListner.paySuccess("支付成功立即到账");
		}
		activity.finish();
	    }

	    @Override
	    public void onPayFail(Throwable e)
	    {
		if (PayManager.getInstance().getPayListener() != null)
		{
		    // The leading space separates the fixed prefix from the exception text, so with no
		    // message the text ends in a bare space.
		    String error = " ";
		    if (e != null && e.getMessage() != null)
		    {
			error += e.getMessage();
		    }
		    activity.payListner.payFail(1, "支付出错" + error);
		}
		activity.finish();
	    }

	    @Override
	    public void onPayCancel()
	    {
		if (PayManager.getInstance().getPayListener() != null)
		{
		    activity.payListner.payFail(YJResultData.PAY_CANCEL, "支付取消");
		}
		activity.finish();

	    }
	});
    }
}
