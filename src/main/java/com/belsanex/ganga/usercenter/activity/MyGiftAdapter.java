/*
 * Builds the rows of claimed gifts, each with the stored game icon, the gift name, its code and a
 * copy button that puts the code on the clipboard.
 */
package com.belsanex.ganga.usercenter.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsanex.ganga.usercenter.info.GiftInfo;
import com.belsanex.ganga.yijie.sdk.GameIconStore;
import com.belsanex.ganga.yijie.sdk.ResourceUtil;
import com.belsanex.ganga.yijie.sdk.ToastUtil;

import java.util.ArrayList;

public class MyGiftAdapter extends BaseAdapter{

	ArrayList<GiftInfo> giftData = new ArrayList<GiftInfo>(); 
	Context context;
	
	/**
	 * Holds the caller's list itself, so a notify after the caller clears or fills it redraws from
	 * that list.
	 */
	public MyGiftAdapter(Context context, ArrayList<GiftInfo> data) {
		this.context = context;
		this.giftData = data;
	}
	
	@Override
	public int getCount() {
		return giftData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A new row is inflated on every call, ignoring convertView.
		View v = View.inflate(context, ResourceUtil.getLayoutId(context, "belsanex_my_gift_item"), null);
		
		ImageView icon = (ImageView) ResourceUtil.findView(context, v, "gift_icon");
		TextView name = (TextView) ResourceUtil.findView(context, v, "gift_name");
		TextView code = (TextView) ResourceUtil.findView(context, v, "gift_code");
		Button copy = (Button) ResourceUtil.findView(context, v, "btn_copy");
		
		icon.setImageBitmap(GameIconStore.loadIcon(context));
		name.setText(giftData.get(position).getGiftname());
		code.setText(giftData.get(position).getCode());
		copy.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// The position is read when the button is clicked, not when the row was built;
				// only claimed gifts copy, and others do nothing.
				if(giftData.get(position).getIsget() == 1){
					// Uses the older android.text.ClipboardManager, whose setText places plain
					// text on the system clipboard.
					ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					cm.setText(giftData.get(position).getCode());
					ToastUtil.show(context, "复制成功");
				}
			}
		});
		
		return v;
	}
	
}
