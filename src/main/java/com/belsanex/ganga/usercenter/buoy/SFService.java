/*
 * Runs the floating view as a bound service. onCreate sets up the shared HotspotManager from the
 * window manager. onBind lazily creates one ServiceStub, keeps it in a static field and hands it
 * to every client. The stub's calls set isShow, drive the manager and queue or cancel
 * HANDLE_CHECK_ACTIVITY messages on a HotspotHandler. onDestroy hides the view through the stub
 * and clears the static field, and isSelf reports whether the top task's activity belongs to this
 * package and is not a listed user center activity.
 */
package com.belsanex.ganga.usercenter.buoy;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.WindowManager;

import com.belsanex.ganga.yijie.sdk.HotspotHandler;
import com.belsanex.ganga.yijie.sdk.HotspotManager;

import java.util.List;

/**
 * 悬浮球的服务
 */
public class SFService extends Service {

    /**
     * The stub writes this field on show and hide, so it holds the requested state, while
     * isFloatOpen asks the manager instead.
     */
    public boolean isShow = false;
    public static final int HANDLE_CHECK_ACTIVITY = 0;

    public static ServiceStub mService;
    /**
     * This field is static, so each onCreate replaces it for every stub, and the stub methods need
     * it set before they are called.
     */
    public static HotspotManager mHotspot;

    public Handler mHandler = new HotspotHandler(this);

    @Override
    public void onCreate() {
        super.onCreate();

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        mHotspot = HotspotManager.initialize(wm, this);
    }

    @Override
    public void onDestroy() {
        if (mService != null) {
            try {
                // 通过接口调用，接口方法声明了RemoteException
                ((ISFService) mService).hideFloatingView();
                // The field is cleared only when hiding did not throw.
                mService = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (mService == null) {
            // The double-checked creation, locked on the service instance, keeps a single stub
            // even when onBind calls race.
            synchronized (SFService.this) {
                if (mService == null) {
                    mService = new ServiceStub();
                }
            }
        }
        return mService;
    }

    private ActivityManager mActivityManager;

    /**
     * 判断栈顶Activity是否属于本应用且不是用户中心的Activity
     */
    public boolean isSelf() {
        if (mActivityManager == null) {
            mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        }
        List<ActivityManager.RunningTaskInfo> ra = mActivityManager.getRunningTasks(1);
        boolean isSameApp = false;
        if (ra != null && ra.size() > 0) {
            isSameApp = getBaseContext().getPackageName().equals(ra.get(0).topActivity.getPackageName());
        }
        boolean isUserCenter = false;
        if (isSameApp) {
            // 所有的子Activity
            for (int i = 0; i < USER_CENTER_ACTIVITY.length; i++) {
                // Each entry is a class name stored as bytes. It is turned into a String with the
                // platform default charset and compared with the top activity's full class name.
                String activityName = new String(USER_CENTER_ACTIVITY[i]);
                if (ra.get(0).topActivity.getClassName().equals(activityName)) {
                    isUserCenter = true;
                    break;
                }
            }
        }
        // This is true only for this app's own activities outside the list, and false when no task
        // info comes back.
        return isSameApp && !isUserCenter;
    }

    /**
     * 用户中心的Activity类名
     */
    public static final byte[][] USER_CENTER_ACTIVITY = new byte[][] {};

    /**
     * 具体的实现
     */
    public class ServiceStub extends ISFService.Stub {

        @Override
        public void showFloatingView() {
            isShow = true;
            mHotspot.showFloatingView();
            // Pending messages are removed first, so only one check message is queued even after
            // repeated show calls.
            mHandler.removeMessages(HANDLE_CHECK_ACTIVITY);
            mHandler.sendEmptyMessage(HANDLE_CHECK_ACTIVITY);
        }

        @Override
        public void hideFloatingView() {
            isShow = false;
            mHotspot.hideFloatingView();
            // Hiding cancels the pending check, so the handler stops acting once the view is gone.
            mHandler.removeMessages(HANDLE_CHECK_ACTIVITY);
        }

        @Override
        public boolean isFloatOpen() {
            return mHotspot.isShowing();
        }

    }

}
