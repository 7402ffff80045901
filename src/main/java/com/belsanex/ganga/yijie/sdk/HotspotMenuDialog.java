/*
 * Dialog that shows the hotspot menu beside the icon. One inflated layout holds both a left-hand
 * and a right-hand copy of the three items, and only the side chosen at construction is made
 * visible. HotspotManager builds it, sets the dismiss callback and calls showAt. showAt inflates
 * the layout, finds the views, binds the listeners, sets the window params and shows the dialog.
 * collapseItems scales the visible items to zero. dismiss resets HotspotManager.state and then
 * runs the callback.
 */
package com.belsanex.ganga.yijie.sdk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HotspotMenuDialog extends Dialog {
    private boolean leftSide;
    private View contentView;
    private RelativeLayout leftEllipseLayout;
    private RelativeLayout rightEllipseLayout;
    private LinearLayout rightOwnCenterLayout;
    private LinearLayout rightGameGiftLayout;
    private LinearLayout rightServiceLayout;
    private LinearLayout leftOwnCenterLayout;
    private LinearLayout leftGameGiftLayout;
    private LinearLayout leftServiceLayout;
    private TextView rightGiftNumView;
    private TextView leftGiftNumView;
    private int menuWidth;
    private Window window = null;
    private HotspotManager hotspot;
    private MenuDismissCallback dismissCallback;

    /**
     * Called after super.dismiss() on every dismiss.
     */
    public interface MenuDismissCallback {
        public void onDismiss();
    }

    /**
     * Built on SimInfoUtil's app context rather than an activity, which is why applyWindowParams
     * sets an overlay window type. requestWindowFeature must come before setContentView, which
     * showAt calls.
     */
    public HotspotMenuDialog(HotspotManager hotspot, int themeResId, boolean isCollapsedToLeft) {
        super(SimInfoUtil.getAppContext(), themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.hotspot = hotspot;
        this.leftSide = isCollapsedToLeft;
    }

    /**
     * Inflates fresh views from the current activity's resources on every call. initViews must run
     * before bindClickListeners, because the listeners attach to the views it finds.
     */
    public void showAt(int x, int y, int animStyle, int gravity) {
        LayoutInflater inflater = (LayoutInflater) YijieSdk.getInstance().currentActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(ResourceUtil.getLayout(YijieSdk.getInstance().currentActivity, "hj_floating_menu"),
                null);
        setContentView(contentView);

        initViews();
        bindClickListeners();
        applyWindowParams(x, y, animStyle, gravity);

        setCanceledOnTouchOutside(true);
        show();
    }

    /**
     * TOP is always combined with the given gravity, so y counts from the top edge, while x counts
     * from whichever horizontal edge the gravity names, for example from the right edge with
     * RIGHT.
     */
    public void applyWindowParams(int x, int y, int animStyle, int gravity) {
        window = getWindow();
        window.setWindowAnimations(animStyle);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = x;
        wl.y = y;
        wl.gravity = Gravity.TOP | gravity;
        // Built on the application context, so it needs an overlay window type like the icon.
        wl.type = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        window.setAttributes(wl);
    }

    private void initViews() {
        leftEllipseLayout = (RelativeLayout) contentView.findViewById(getResId("left_ellipse_parent"));
        rightEllipseLayout = (RelativeLayout) contentView.findViewById(getResId("right_ellipse_parent"));
        leftOwnCenterLayout = (LinearLayout) contentView.findViewById(getResId("left_own_center_parent"));
        leftGameGiftLayout = (LinearLayout) contentView.findViewById(getResId("left_game_gift_parent"));
        leftServiceLayout = (LinearLayout) contentView.findViewById(getResId("left_customer_service_parent"));
        rightServiceLayout = (LinearLayout) contentView.findViewById(getResId("right_service_parent"));
        rightGameGiftLayout = (LinearLayout) contentView.findViewById(getResId("right_game_gift_parent"));
        rightOwnCenterLayout = (LinearLayout) contentView.findViewById(getResId("right_own_center_parent"));
        rightGiftNumView = (TextView) contentView.findViewById(getResId("right_gift_num_tv"));
        leftGiftNumView = (TextView) contentView.findViewById(getResId("left_gift_num_tv"));

        // Only the chosen side's ellipse is shown. The other side's badge is always hidden, and
        // this side's badge shows giftCount unless the count is 0.
        if (leftSide) {
            rightEllipseLayout.setVisibility(View.GONE);
            leftEllipseLayout.setVisibility(View.VISIBLE);
            menuWidth = leftEllipseLayout.getLayoutParams().width;
            if (AppContextHolder.giftCount == 0) {
                leftGiftNumView.setVisibility(View.GONE);
                rightGiftNumView.setVisibility(View.GONE);
            } else {
                leftGiftNumView.setVisibility(View.VISIBLE);
                leftGiftNumView.setText(String.valueOf(AppContextHolder.giftCount));
                rightGiftNumView.setVisibility(View.GONE);
            }

        } else {
            leftEllipseLayout.setVisibility(View.GONE);
            rightEllipseLayout.setVisibility(View.VISIBLE);
            menuWidth = rightEllipseLayout.getLayoutParams().width;
            if (AppContextHolder.giftCount == 0) {
                rightGiftNumView.setVisibility(View.GONE);
                leftGiftNumView.setVisibility(View.GONE);
            } else {
                rightGiftNumView.setVisibility(View.VISIBLE);
                rightGiftNumView.setText(String.valueOf(AppContextHolder.giftCount));
                leftGiftNumView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * All six item layouts get listeners, the hidden side's included, and each listener holds this
     * dialog.
     */
    private void bindClickListeners() {
        leftOwnCenterLayout.setOnClickListener(new LeftOwnCenterClickListener(this));
        leftGameGiftLayout.setOnClickListener(new LeftGiftClickListener(this));
        leftServiceLayout.setOnClickListener(new LeftServiceClickListener(this));
        rightOwnCenterLayout.setOnClickListener(new RightOwnCenterClickListener(this));
        rightGameGiftLayout.setOnClickListener(new RightGiftClickListener(this));
        rightServiceLayout.setOnClickListener(new RightServiceClickListener(this));
    }

    /**
     * Only the visible side's three items animate; this call does not dismiss the dialog, so
     * callers dismiss it afterwards (onMenuClick waits 70 ms).
     */
    public void collapseItems() {
        if (leftSide) {
            scaleOutLayout(leftOwnCenterLayout);
            scaleOutLayout(leftGameGiftLayout);
            scaleOutLayout(leftServiceLayout);
        } else {
            scaleOutLayout(rightOwnCenterLayout);
            scaleOutLayout(rightGameGiftLayout);
            scaleOutLayout(rightServiceLayout);
        }
    }

    /**
     * Scales X and Y together from 1 to 0 over 100 ms around the view's pivot; the views stay at
     * scale 0, and the next showAt inflates new ones.
     */
    private void scaleOutLayout(LinearLayout layout) {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(layout, "scaleY", 1, 0);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(layout, "scaleX", 1, 0);
        AnimatorSet set = new AnimatorSet();
        set.play(anim1).with(anim2);
        set.setDuration(100);
        set.start();
    }

    private int getResId(String res) {
        return ResourceUtil.getId(YijieSdk.getInstance().currentActivity, res);
    }

    @Override
    public void dismiss() {
        HotspotManager.state = HotspotManager.HotspotState.Close;
        super.dismiss();

        if (dismissCallback != null)
            dismissCallback.onDismiss();
    }

    public void setDismissCallback(MenuDismissCallback callback) {
        this.dismissCallback = callback;
    }
}
