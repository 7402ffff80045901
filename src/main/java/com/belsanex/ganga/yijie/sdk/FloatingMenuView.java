/*
 * A draggable floating icon whose touch handling depends on HotspotManager.state. While Close, it
 * follows the finger in raw screen coordinates, snaps to the nearer side edge on release, and
 * reports taps and moves to its HotspotListener. While Open, a quick tap inside the icon reports a
 * menu click; during Animating every touch is consumed and ignored. The flags, icon view, timer
 * and context are static and shared by all instances, and each new instance replaces the icon view
 * and context. Releasing the icon restarts the auto-hide timer unless timerPending is set.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class FloatingMenuView extends RelativeLayout {

	/**
	 * A touch counts as a tap only if it lasts under 200 ms and moves less than 10 px on each
	 * axis.
	 */
	private final int clickTimeout = 200;
    private final float clickSlop = 10.0F;
	public static Boolean isAutoHide = true,timerPending = false, needsRefresh = false,isMoving = false;
	static HotspotIconView contentView;
	public Point position;
	static CountDownTimer autoHideTimer= null;
	private static Context context;

	
	float lastX, lastY,downX,downY;
	long downTime;

	private HotspotListener hotspotListener;

	public interface HotspotListener {
		void onHotspotMoved(Rect hotspotBounds,boolean isOver);

		void onHotspotClick(boolean isOver);

		void onMenuClick(boolean isOver);
	}

	public FloatingMenuView(Context context) {
		super(context);
		FloatingMenuView.context = context;
		contentView = new HotspotIconView(getContext());
		LayoutParams params = new LayoutParams(HotspotManager.iconSize, HotspotManager.iconSize);
		contentView.setLayoutParams (params);
		addView(contentView);
		
		position = new Point(0, 0);
		
		//计时未暂停时开启自动隐藏计时
		if(!timerPending){
			startAutoHideTimer();
		}	
	}
	
	
	
	/**
	 * Creates the timer on first use, otherwise cancels it, then starts it from the beginning, so
	 * each call pushes the hide back.
	 */
	public static void startAutoHideTimer(){
		Logger.log("mWindowchangView");
		if (autoHideTimer == null) {
			autoHideTimer = new WindowSwitchTimer(7000L, 4000L);
		} else {
			autoHideTimer.cancel();
		}

		autoHideTimer.start();
	}

	public void showMenu() {
		contentView.bounceUp();
	}

	public void hideMenu() {
		contentView.bounceDown();
	}

	/**
	 * Switches HotspotManager.state between Open and Close. A Close request while already Close
	 * instead re-adds the icon with zero margins, and a request during Animating changes nothing.
	 */
	public void onStateChanged(HotspotManager.HotspotState state, boolean isBoundary) {
		if (state == HotspotManager.HotspotState.Close) {
			if (HotspotManager.state == HotspotManager.HotspotState.Open) {
				HotspotManager.state = HotspotManager.HotspotState.Close;
			} else if (HotspotManager.state == HotspotManager.HotspotState.Close) {
				LayoutParams params = (LayoutParams) contentView.getLayoutParams();
				params.setMargins(0, 0, 0, 0);
				removeAllViews();
				addView(contentView, params);
			}
		} else if (state == HotspotManager.HotspotState.Open) {
			if (HotspotManager.state == HotspotManager.HotspotState.Close) {
				HotspotManager.state = HotspotManager.HotspotState.Open;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		if (HotspotManager.state != HotspotManager.HotspotState.Animating) {

			switch (HotspotManager.state) {
			case Close:
				timerPending = false;
				if (needsRefresh) {
					isAutoHide = true;
					needsRefresh = false;
					contentView.expand();
					contentView.invalidate();
				}
				result = handleClosedTouch(event);
				break;
			case Open:
				isAutoHide = true;
				timerPending = false;
				contentView.expand();
				contentView.invalidate();
				result = handleOpenTouch(event);
				break;
			default:
				break;
			}
		}
		return result;
	}

	private boolean handleClosedTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getRawX();
			lastY = event.getRawY();

			downX = event.getRawX();
			downY = event.getRawY();
			downTime = System.currentTimeMillis();

			break;
			// ACTION_UP has no break, so it falls into the ACTION_CANCEL block below, which
			// decides between tap and snap.
			case MotionEvent.ACTION_UP: {

			Logger.log("MotionEvent.ACTION_UP");

			FloatingMenuView.isMoving = false;
			//计时未暂停时重新开启计时
			if(!timerPending){
				startAutoHideTimer();
			}
		}
		case MotionEvent.ACTION_CANCEL: {

			lastX = event.getRawX();
			lastY = event.getRawY();

			int deltaX = (int) Math.abs(event.getRawX() - downX);
			int deltaY = (int) Math.abs(event.getRawY() - downY);
			long deltaTime = System.currentTimeMillis() - downTime;

			// A cancel never counts as a tap. Example: an up after 150 ms with 4 px of movement on
			// a valid dock side is a tap; 250 ms or 12 px makes it a release that snaps.
			if (event.getAction() == MotionEvent.ACTION_UP
					&& deltaTime < clickTimeout
					&& deltaX < clickSlop
					&& deltaY < clickSlop
					&& HotspotManager.dockSide != HotspotManager.DockSide.Invalid) {
				Log.e("点击======","==========");
				if (hotspotListener != null)
					hotspotListener.onHotspotClick(true);
			//滑动
			}else{
				Log.e("滑动========","==========");

				Rect hotspotBounds = HotspotManager.getBounds((WindowManager.LayoutParams) getLayoutParams());
				// hotspotX and hotspotY take the released position even when no snap follows.
				HotspotManager.hotspotY = hotspotBounds.top;
				HotspotManager.hotspotX = hotspotBounds.left;
				int hs = hotspotBounds.width();
				//未贴边时吸附到较近的屏幕边缘
				if (hotspotBounds.left > 0 && hotspotBounds.right < HotspotManager.getInstance().getScreenWidth()) {
					if (hotspotBounds.centerX() > HotspotManager.getInstance()
                            .getScreenWidth() / 2) {
						Log.e("大于一半了========","=========");
						hotspotBounds.right = HotspotManager.getInstance().getScreenWidth();
						hotspotBounds.left = hotspotBounds.right - hs;
						HotspotManager.hotspotX = hotspotBounds.left;
					}else {
						Log.e("小于一半======","========");
						hotspotBounds.left = 0;
						HotspotManager.hotspotX = 0;
						hotspotBounds.right = hotspotBounds.left + hs;
					}

					if (hotspotListener != null)
						hotspotListener.onHotspotMoved(hotspotBounds, true);
				}

			}
		}
		break;
		case MotionEvent.ACTION_MOVE: {
			isMoving = true;
			float newX = event.getRawX();
			float newY = event.getRawY();

			float xOffset = newX - lastX;
			float yOffset = newY - lastY;
			int contentViewX = (int) xOffset;
			int contentviewY = (int) yOffset;
			// lastX and lastY advance only when a move reaches the touch slop on either axis, so
			// small steps add up. With a slop of 8, three 3 px steps move the window 9 px at once;
			// the fraction of each offset is dropped.
			if (Math.abs(xOffset) >= ViewConfiguration.get(context)
					.getScaledTouchSlop()
					|| Math.abs(yOffset) >= ViewConfiguration.get(context)
							.getScaledTouchSlop()) {
				// The window's layout params are shifted in place, and the new bounds go to the
				// listener with false here, against true on release.
				WindowManager.LayoutParams contentViewlayoutParams = (WindowManager.LayoutParams) getLayoutParams();
				contentViewlayoutParams.x += contentViewX;
				contentViewlayoutParams.y += contentviewY;
				Rect hotspotBounds = HotspotManager
						.getBounds(contentViewlayoutParams);
				lastX = newX;
				lastY = newY;
				if (hotspotListener != null)
					hotspotListener.onHotspotMoved(hotspotBounds, false);
			}
		}
		break;
		}

		return true;
	}

	/**
	 * Works in view-local coordinates, and only ACTION_UP acts. A tap inside the icon's bounds
	 * reports a menu click and a tap elsewhere goes to the default handler; a longer or wider
	 * press is consumed without action.
	 */
	private boolean handleOpenTouch(MotionEvent event) {
		boolean result = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			downX = event.getX();
			downY = event.getY();
			downTime = System.currentTimeMillis();

			lastX = event.getX();
			lastY = event.getY();

			break;
		case MotionEvent.ACTION_MOVE:

			lastX = event.getX();
			lastY = event.getY();

			break;
		case MotionEvent.ACTION_UP:

			lastX = event.getX();
			lastY = event.getY();

			int deltaX = (int) Math.abs(event.getX() - downX);
			int deltaY = (int) Math.abs(event.getY() - downY);
			long deltaTime = System.currentTimeMillis() - downTime;

			if (deltaTime < clickTimeout
					&& deltaX < clickSlop
					&& deltaY < clickSlop) {
				RectF tapBounds = new RectF(HotspotManager
						.getBounds(contentView.getLayoutParams()));

				if (tapBounds.contains(event.getX(), event.getY())) {
					if (hotspotListener != null)
						hotspotListener.onMenuClick(true);
				} else {
					result = super.onTouchEvent(event);
				}
			}
			break;
		}
		return result;
	}

	public void setHotspotViewDelegate(HotspotListener listener) {
		this.hotspotListener = listener;
	}
}
