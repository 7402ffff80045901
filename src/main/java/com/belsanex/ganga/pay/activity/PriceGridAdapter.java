/*
 * Feeds a grid six fixed price labels, each shown as a centered black text cell built in code
 * rather than inflated. Each item is simply its position as an Integer.
 */
package com.belsanex.ganga.pay.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsanex.ganga.yijie.sdk.ResourceUtil;

public class PriceGridAdapter extends BaseAdapter {
    /**
     * The array length sets the item count; labels are shown exactly as written.
     */
    private final String[] priceStrMap = new String[]{"50", "100", "200", "500", "1000", "2000"};
    private Activity activity;

    public PriceGridAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return priceStrMap.length;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null; a negative position is not checked and is
        // returned as is.
        return position >= getCount() ? null : Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            TextView priceTxtView = new TextView(activity);
            convertView = priceTxtView;
            // The cell height splits the parent into two rows after taking 16 pixels off, e.g. a
            // 216-pixel parent gives 100-pixel cells. The background is set only here, so recycled
            // cells keep whatever background they already had.
            priceTxtView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (parent.getHeight() - 16) / 2));
            priceTxtView.setText(priceStrMap[position]);
            priceTxtView.setTextSize(14);
            priceTxtView.setTextColor(Color.BLACK);
            priceTxtView.setGravity(Gravity.CENTER);
            priceTxtView.setBackgroundResource(ResourceUtil.getDrawableId(activity, "sf_price_unselected"));

        } else {
            // The height is recomputed on reuse so that cells follow the parent's current height,
            // and the text is set for the cell's new position.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (parent.getHeight() - 16) / 2));
            ((TextView) convertView).setText(priceStrMap[position]);
        }
        return convertView;
    }

}
