/*
 * Single manager for the floating icon window (a FloatingMenuView added to the WindowManager as an
 * overlay) and the HotspotMenuDialog that opens beside it. Its size, position, dock side and state
 * live in static fields, which the timer, listeners and icon view read directly. initialize must
 * run before getInstance. showFloatingView adds the window and starts the auto-hide timer. The
 * HotspotListener callbacks from the registered icon view then move it, snapping with a
 * ValueAnimator driven by HotspotPositionUpdater and HotspotMoveListener, and open or close the
 * menu. Closing scales the items out, then dismisses the dialog 70 ms later via
 * MenuDismissRunnable.
 */
package com.belsanex.ganga.yijie.sdk;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class HotspotManager implements View.OnClickListener, FloatingMenuView.HotspotListener {

    /**
     * In this code, HotspotMoveListener sets Animating when the snap starts and sets Close when it
     * ends or is cancelled, and HotspotMenuDialog.dismiss also resets it to Close.
     */
    public enum HotspotState {
        /**
         * Normal state - the menu is closed
         */
        Close,

        /**
         * The hotspot is being moved by an animation
         */
        Animating,

        /**
         * The menu is open
         */
        Open
    }


    /**
     * updateDockAndLayout recomputes it from the window params: x of 0 is Left, x plus width equal
     * to the screen width is Right, and anything else is Invalid.
     */
    public enum DockSide {
        Left,
        Right,

        //> Hotspot is dragged to the center area.
        Invalid
    }

    private static Context appContext;

    public static WindowManager windowManager;

    public static FloatingMenuView hotspotView;
    public static HotspotState state;
    public static DockSide dockSide;        //> Left or Right, after hotspot is moved
    /**
     * These sizes are pixel values the constructor computes from dp; they stay 0 until initialize
     * runs.
     */
    public static int iconSize = 0;
    public static int expandedWidth = 0;
    public static int panelSize = 0;
    /**
     * hotspotX and hotspotY give the window's starting position in showFloatingView; the
     * constructor replaces the default hotspotY with two fifths of the screen height.
     */
    public static int hotspotX = 0;
    public static int hotspotY = 10;
    public static int edgeMargin = 0;
    static HotspotManager instance = null;

    /**
     * Never creates the instance: before initialize it only logs and returns null.
     */
    public static HotspotManager getInstance() {
        if (instance == null) {
            Logger.log("Please create hotspot first");
        }

        return instance;
    }

    /**
     * Worked example at density 2.0: iconSize becomes 100 px, expandedWidth 300, panelSize 500 and
     * edgeMargin 90. On a 1920 px tall screen hotspotY starts at 768.
     */
    private HotspotManager(WindowManager wm, Context ctx) {
        windowManager = wm;
        appContext = ctx;
        state = HotspotState.Close;
        dockSide = DockSide.Left;
        iconSize = dpToPx(50, ctx);
        expandedWidth = dpToPx(150, ctx);
        panelSize = dpToPx(250, ctx);
        edgeMargin = dpToPx(45, ctx);
        hotspotY = getScreenHeight() * 2 / 5;
    }

    /**
     * Later calls return the first instance and ignore their arguments, so the window manager and
     * context are fixed by the first call.
     */
    public static HotspotManager initialize(WindowManager wm, Context ctx) {
        if (instance == null) {
            instance = new HotspotManager(wm, ctx);
        }
        return instance;
    }

    /**
     * The window is added only when none exists, so repeat calls just restart the auto-hide timer.
     * If adding throws, a view that never got a parent is dropped so the next call can try again.
     */
    public void showFloatingView() {

        try {
            Logger.log("BuoyWindow showFloatingView");
            if (hotspotView == null) {
                // Not focusable, so key input stays with the app beneath; the no-limits flag lets
                // the window reach or pass the screen edges.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        PixelFormat.TRANSLUCENT);

                params.gravity = Gravity.LEFT | Gravity.TOP;
                params.width = iconSize;
                params.height = iconSize;
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
                // From Android O apps cannot use TYPE_PHONE for overlays, so
                // TYPE_APPLICATION_OVERLAY is used there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                }
                params.x = hotspotX;
                params.y = hotspotY;
                hotspotView = new FloatingMenuView(appContext);
                hotspotView.setHotspotViewDelegate(this);
                windowManager.addView(hotspotView, params);
                // The position starts at the centre within the icon, for example (50, 50) for a
                // 100 px icon; onHotspotMoved and the updater later set it to the centre of the
                // window bounds.
                hotspotView.position = new Point(iconSize / 2, iconSize / 2);

                state = HotspotState.Close;
            }


            // 开始计时隐藏控件
            FloatingMenuView.timerPending = false;
            // timerPending is cleared first so that WindowSwitchTimer's finish will collapse the
            // icon; onHotspotClick sets it back to true so the icon does not collapse while the
            // menu is open.
            FloatingMenuView.startAutoHideTimer();
        } catch (Exception e) {
            e.printStackTrace();
            if (hotspotView != null && hotspotView.getParent() == null) {
                // the window was not added: the next show tries again
                hotspotView = null;
            }
        }
    }

    /**
     * Any menu is dismissed before the window is removed, and clearing hotspotView makes isShowing
     * false so the next show rebuilds the view.
     */
    public void hideFloatingView() {
        Logger.log("BuoyWindow hideFloatingView");
        if (hotspotView != null) {
            if (menu != null) {
                menu.dismiss();
            }
            windowManager.removeView(hotspotView);
            hotspotView = null;
        }
    }

    public boolean isShowing() {
        if (hotspotView == null) {
            return false;
        }
        return true;
    }

    @Override
    public void onHotspotMoved(Rect b, final boolean animate) {
        if (hotspotView != null) {
            // Moving and Animating would alter the position of the hostpot,
            // so we have to update relevant details
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) hotspotView.getLayoutParams();
            Rect old = getBounds(params);

            params.x = b.left;
            params.y = b.top;

            params.width = b.width();
            params.height = b.height();

            if (params.x < 0)
                params.x = 0;
            if (params.y < 0)
                params.y = 0;

            if (params.x + params.width > getScreenWidth())
                params.x = getScreenWidth() - params.width;
            if (params.y + params.height > getScreenHeight() - 120)
                params.y = getScreenHeight() - (params.height + 100);

            // The snap animates only x, from old.left to b.left as passed in, and runs only when
            // the left edge changed and animate is true; the y and size already written to params
            // take effect on the updater's first frame.
            if (Math.abs(old.left - b.left) > 0 && animate) {
                // Do the magnetic effect
                ValueAnimator animator = ValueAnimator.ofInt(old.left, b.left);

                animator.addUpdateListener(new HotspotPositionUpdater(this));
                animator.addListener(new HotspotMoveListener(this, b));
                animator.setDuration(500);
                animator.start();
            } else {
                // Without the animation, the dock side and window layout update at once and
                // position moves to the new centre.
                updateDockAndLayout(params);
                Rect newBounds = HotspotManager.getBounds(params);
                hotspotView.position.x = newBounds.centerX();
                hotspotView.position.y = newBounds.centerY();
            }
        }
    }


    /**
     * Any orientation other than landscape, undefined included, counts as portrait.
     */
    private boolean isPortrait() {
        return appContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Package-private because HotspotPositionUpdater calls it on every animation frame. Worked
     * example on a 1080 px wide screen with a 100 px window: x of 980 gives Right, and an
     * in-between x such as 500 gives Invalid.
     */
    void updateDockAndLayout(WindowManager.LayoutParams params) {
        if (params.x == 0)
            dockSide = DockSide.Left;
        else if (params.x + params.width == getScreenWidth())
            dockSide = DockSide.Right;
        else
            dockSide = DockSide.Invalid;

        windowManager.updateViewLayout(hotspotView, params);
    }

    /**
     * Holds the last menu built by onHotspotClick; it is kept after dismiss and read by
     * hideFloatingView, onMenuClick and MenuDismissRunnable.
     */
    HotspotMenuDialog menu;

    @Override
    @SuppressLint("NewApi")
    public void onHotspotClick(boolean showLabel) {
        if (hotspotView != null) {
            FloatingMenuView.timerPending = true;
            int xLoc = 0, yLoc = 0;
            int gravity = Gravity.TOP | Gravity.LEFT;
            Rect bounds = getBounds(hotspotView.getLayoutParams());

            int animStyle = 0;
            boolean isCollapsedToleft = false;

            if (dockSide == DockSide.Right) {
                xLoc = hotspotView.getLeft();
                yLoc = bounds.top;
                animStyle = isPortrait() ? ResourceUtil.getStyle(appContext, "sf_floating_menu_hide_anim_style") : ResourceUtil.getStyle(appContext, "sf_floating_menu_verticle_hide_anim_style");
                gravity = Gravity.RIGHT;
                isCollapsedToleft = false;
            } else {
                xLoc = hotspotView.getLeft();
                yLoc = bounds.top;
                animStyle = ResourceUtil.getStyle(appContext, "sf_floating_menu_show_anim_style");
                gravity = Gravity.LEFT;
                isCollapsedToleft = true;
            }

            menu = new HotspotMenuDialog(this, ResourceUtil.getStyle(appContext, "Theme.Transparent"), isCollapsedToleft);
            menu.setDismissCallback(new HotspotMenuDismissListener(this));

            // showMenu on the icon runs before the dialog appears; the dismiss listener undoes it
            // with hideMenu.
            hotspotView.showMenu();
            menu.showAt(xLoc, yLoc, animStyle, gravity);
            hotspotView.onStateChanged(HotspotState.Open, showLabel);
        }
    }

    @Override
    public void onMenuClick(boolean showLabel) {
        if (menu != null) {
            if (menu.isShowing()) {
                menu.collapseItems();
                new Handler().postDelayed(new MenuDismissRunnable(this), 70);
            }
        }
        if(hotspotView!= null){
            hotspotView.onStateChanged(HotspotState.Close, showLabel);
        }
    }

    /**
     * Read from the app context's display metrics on every call, so the value follows rotation.
     */
    public int getScreenWidth() {
        Resources resources = appContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    public int getScreenHeight() {
        Resources resources = appContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 45 dp at density 1.5 gives 67.5 +
     * 0.5 = 68 px.
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (((float) dp * density) + 0.5f);
    }

    /**
     * Window params use x and y as the origin, RelativeLayout params use their margins, and any
     * other kind is placed at 0,0. A WRAP_CONTENT or MATCH_PARENT size gives a negative width or
     * height, since those constants are negative.
     */
    public static Rect getBounds(ViewGroup.LayoutParams p) {
        Rect result;
        if (p instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams wp = (WindowManager.LayoutParams) p;
            result = new Rect(wp.x, wp.y, wp.x + wp.width, wp.y + wp.height);
        } else if (p instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) p;
            result = new Rect(rp.leftMargin, rp.topMargin, rp.leftMargin + rp.width, rp.topMargin + rp.height);
        } else {
            result = new Rect(0, 0, p.width, p.height);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (hotspotView != null) {
            int id = v.getId();
            if (id == getResId("personal")) {
                YijieSdk.getInstance().openUserCenter(hotspotView.getContext());
            } else if (id == getResId("uservice")) {
                YijieSdk.getInstance().openCustomerService(hotspotView.getContext());
            }
            onMenuClick(true);
        }
    }

    protected int getResId(String key) {
        return ResourceUtil.getId(appContext, key);
    }
}
