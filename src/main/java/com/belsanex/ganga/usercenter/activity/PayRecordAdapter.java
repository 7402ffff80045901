/*
 * Adapts a list of PayInfo records to ListView rows, inflating one row per record and filling six
 * text fields. It reads the list passed to its constructor until reloadList replaces it with a
 * shallow copy and redraws the list.
 */
package com.belsanex.ganga.usercenter.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsanex.ganga.usercenter.info.PayInfo;
import com.belsanex.ganga.yijie.sdk.ResourceUtil;

import java.util.ArrayList;

public class PayRecordAdapter extends BaseAdapter {


    ArrayList<PayInfo> payData = new ArrayList<PayInfo>();

    private Context context;

    public PayRecordAdapter(Context context, ArrayList<PayInfo> payData) {
        this.context = context;
        this.payData = payData;
    }

    @Override
    public int getCount() {
        return payData.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or id is offered; getView reads payData by position directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused, so scrolling builds
        // fresh views each time.
        int itemViewId = ResourceUtil.getLayoutId(context, "belsanex_pay_item");
        View view = View.inflate(context, itemViewId, null);
        TextView amount;
        TextView payType;
        TextView payResult;
        TextView gameName;
        TextView orderId;
        TextView payTime;

        amount = (TextView) ResourceUtil.findView(context, view, "pay_amount");
        amount.setText(payData.get(position).getAmount());

        payType = (TextView) ResourceUtil.findView(context, view, "pay_type");
        payType.setText(payData.get(position).getPayType());

        payResult = (TextView) ResourceUtil.findView(context, view, "pay_result");
        payResult.setText(payData.get(position).getPayResult());

        gameName = (TextView) ResourceUtil.findView(context, view, "game_name");
        gameName.setText(payData.get(position).getGameName());

        orderId = (TextView) ResourceUtil.findView(context, view, "pay_trade");
        orderId.setText(payData.get(position).getOrderId());

        payTime = (TextView) ResourceUtil.findView(context, view, "pay_time");
        payTime.setText(payData.get(position).getPayTime());


        return view;
    }
    /**
     * Copies the list, so records added later to the caller's list stay hidden until the next
     * call; the copy holds the same PayInfo objects.
     */
    public void reloadList(ArrayList<PayInfo> payData) {
        this.payData = (ArrayList<PayInfo>)payData.clone();
        this.notifyDataSetChanged();
    }

}
