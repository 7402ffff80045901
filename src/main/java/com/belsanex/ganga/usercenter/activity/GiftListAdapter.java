/*
 * Builds the rows of unclaimed gifts, each showing the stored game icon, name, remaining count, a
 * progress bar of remain over total, and a claim button. A claim calls
 * GiftManager.updateGiftState, and on status 0 marks the gift claimed and asks the
 * HjDeleteItemListener to drop it, leaving the owner to edit the shared list and redraw.
 */
package com.belsanex.ganga.usercenter.activity;

import android.content.Context;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsanex.ganga.helper.YJResultData;
import com.belsanex.ganga.pay.YJInfoListener;
import com.belsanex.ganga.usercenter.info.GiftInfo;
import com.belsanex.ganga.yijie.sdk.GameIconStore;
import com.belsanex.ganga.yijie.sdk.NoDoubleClickListener;
import com.belsanex.ganga.yijie.sdk.ResourceUtil;
import com.belsanex.ganga.yijie.sdk.ToastUtil;
import com.belsanex.ganga.yijie.sdk.GiftManager;

import java.util.ArrayList;

public class GiftListAdapter extends BaseAdapter{
	ArrayList<GiftInfo> giftData = new ArrayList<GiftInfo>(); 
	Context context;
	HjDeleteItemListener mListener;
	
	/**
	 * Keeps the caller's list itself, so the caller's later changes show up here after a notify.
	 */
	public GiftListAdapter(Context context, ArrayList<GiftInfo> data) {
		this.context = context;
		this.giftData = data;
	}
	
	@Override
	public int getCount() {
		return giftData.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are read from giftData by position rather than through getItem, which returns null
		// here.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Points the adapter at a list; the owner passes the same list it already shares.
	 */
	public void setData(ArrayList<GiftInfo> data){
		giftData = data;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A fresh row is inflated on each call, so convertView is never reused.
		View v = View.inflate(context, ResourceUtil.getLayoutId(context, "belsanex_gift_list_item"), null);
		
		ImageView icon = (ImageView) ResourceUtil.findView(context, v, "gift_icon");
		TextView name = (TextView) ResourceUtil.findView(context, v, "gift_name");
		TextView remain = (TextView) ResourceUtil.findView(context, v, "gift_remain");
		ProgressBar remainProgress = (ProgressBar) ResourceUtil.findView(context, v, "gift_remain_progress");
		Button receive = (Button) ResourceUtil.findView(context, v, "btn_receive");
		
		icon.setImageBitmap(GameIconStore.loadIcon(context));
		
		name.setText(giftData.get(position).getGiftname());
		remain.setText(String.format(ResourceUtil.getString(context, "sf_gift_remain"), giftData.get(position).getRemain(), giftData.get(position).getTotal()));
		if(giftData.get(position).getTotal() > 0){
			// Multiplies before dividing in long arithmetic to keep the percentage; remain 30 of
			// total 120 gives 3000 / 120 = 25.
			remainProgress.setProgress((int)(giftData.get(position).getRemain() * 100 / giftData.get(position).getTotal()));
		}else{
			remainProgress.setProgress(0);
		}
		
		// The row's gift, which the list may no longer hold at this position when the row is tapped
		// or the claim answers.
		final GiftInfo gift = giftData.get(position);
		receive.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// An exhausted gift is refused locally without asking the server.
				if(gift.getRemain() == 0){
					ToastUtil.show(context, "该礼包已被领完");
					return;
				}
				if(gift.getIsget() == 0){
					// The context is cast to Activity, so this adapter must be built with an
					// Activity.
					GiftManager.getInstance().updateGiftState((Activity) context, gift.getGiftid(),new YJInfoListener() {
						@Override
						public void onCallBack(int status, String json) {
							if(status == 0){
								// Marks the row's gift claimed, then removes it where the list now
								// holds it, if it still does.
								gift.setIsget(1);
								if(mListener != null && giftData.indexOf(gift) >= 0){
									mListener.delete(giftData.indexOf(gift));
								}
								
								ToastUtil.show(context, "领取成功");
							}else if(status == YJResultData.NETWORK_ERROR){
								ToastUtil.show(context, "网络错误");
							}else{
								ToastUtil.show(context, "领取失败");
							}

						}
					});
				}else{
					ToastUtil.show(context, "该礼包已领取");
				}
			}
		});
		
		return v;
	}
	
	
	public void setDeleteListener(HjDeleteItemListener listenter){
    	this.mListener = listenter;
	}
	
	/**
	 * Implemented by the owner, which removes the entry at the given position from its list and
	 * redraws.
	 */
	public interface HjDeleteItemListener {
		public void delete(int position);
	}
	
}
