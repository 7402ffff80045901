/*
 * Builds the floating icon's content by inflating the hj_hot_spot layout, with a badge for
 * AppContextHolder.giftCount and a point image that can bounce. The view switches between two
 * looks. Expanded shows the inflated content on a transparent background. Collapsed hides that
 * content and shows only an edge drawable. The starting look depends on
 * FloatingMenuView.isAutoHide and HotspotManager.hotspotX, and the collapse and expand methods
 * switch between the looks afterwards.
 */
package com.belsanex.ganga.yijie.sdk;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HotspotIconView extends RelativeLayout {

    private TextView numTextView;
    private View contentView;
    private Context context;
    private ImageView logoView;
    private ImageView pointView;

    public HotspotIconView(Context ctx) {
        super(ctx);

        context = ctx;
        // contentView is a fresh field here, so this branch runs on every construction.
        if (contentView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(ResourceUtil.getLayout(context, "hj_hot_spot"), null);
            addView(contentView);
            initViews();
            // When isAutoHide is true the expanded content is shown. When it is false only the
            // edge drawable shows: an x of 0 picks float_icon_right and any other x picks
            // float_icon_left.
            if (FloatingMenuView.isAutoHide) {
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
                if (HotspotManager.hotspotX == 0) {
                    setBackgroundResource(ResourceUtil.getDrawable(ctx, "float_icon_right"));
                } else {
                    setBackgroundResource(ResourceUtil.getDrawable(ctx, "float_icon_left"));
                }
            }
        }
    }

    private void initViews() {
        logoView = (ImageView) contentView.findViewById(findIdByName("floating_logo"));
        pointView = (ImageView) contentView.findViewById(findIdByName("floating_point"));
        numTextView = (TextView) contentView.findViewById(findIdByName("float_num_tv"));
        // The badge is hidden for a count of exactly 0; any other value, negative included, is
        // shown as its decimal text.
        if (AppContextHolder.giftCount == 0) {
            numTextView.setVisibility(View.GONE);
        } else {
            numTextView.setVisibility(View.VISIBLE);
            numTextView.setText(String.valueOf(AppContextHolder.giftCount));
        }
    }

    public void collapseToRight() {
        contentView.setVisibility(View.GONE);
        setBackgroundResource(ResourceUtil.getDrawable(context, "float_icon_right"));
    }

    public void collapseToLeft() {
        contentView.setVisibility(View.GONE);
        setBackgroundResource(ResourceUtil.getDrawable(context, "float_icon_left"));
    }

    /**
     * Clearing the background removes the edge drawable that either collapse method set, so the
     * inflated content shows on its own.
     */
    public void expand() {
        setBackgroundColor(Color.TRANSPARENT);
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    private int findIdByName(String name) {
        return ResourceUtil.getId(context, name);
    }

    /**
     * Animates pointView from its current translationY to -25 and then -10 px over 100 ms;
     * bounceDown goes to 2 and then 1 px instead. Each call does nothing when the layout had no
     * floating_point view.
     */
    public void bounceUp() {
        if (pointView != null){
            float baseTransY = pointView.getTranslationY();
            ObjectAnimator bounce1 = ObjectAnimator.ofFloat(pointView, "translationY", baseTransY, -25.f, -10.f);
            bounce1.setDuration(100);
            bounce1.start();
        }
    }

    public void bounceDown() {
        if (pointView != null){
            float baseTransY = pointView.getTranslationY();
            ObjectAnimator bounce2 = ObjectAnimator.ofFloat(pointView, "translationY", baseTransY, 2.f, 1.f);
            bounce2.setDuration(100);
            bounce2.start();
        }
    }

}
