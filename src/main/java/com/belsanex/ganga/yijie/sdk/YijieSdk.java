/*
 * Singleton entry point for the host game. init binds the floating service, sets up device and app
 * info, then sends a device upload and an init request whose reply is ignored. On resume while
 * logged in, showFloatingView hides any current float and reloads the gift list. GiftListCallback
 * then posts to uiHandler, whose FloatHandler shows the float or asks for overlay permission.
 * Pausing or destroying the activity hides the float through the bound service.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;

import com.belsanex.ganga.usercenter.YJLoginListener;
import com.belsanex.ganga.usercenter.YJRoleInfo;
import com.belsanex.ganga.usercenter.YJSubmitRoleListener;
import com.belsanex.ganga.usercenter.activity.CustomerServiceActivity;
import com.belsanex.ganga.usercenter.activity.UserCenterActivity;
import com.belsanex.ganga.usercenter.buoy.ISFService;
import com.belsanex.ganga.usercenter.buoy.SFService;
import com.belsanex.ganga.usercenter.info.GiftInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class YijieSdk {
	/**
	 * Created lazily in getInstance, which is synchronized so that concurrent first calls share
	 * one instance.
	 */
	private static YijieSdk instance;
	public Activity currentActivity;
	Activity hostActivity;
	ISFService floatingService;
	private static HistoryLoginDialog loginDialog = null;

	private SharedPreferences preferences;
	private static String prefFileName = "sp_fileName";
	/**
	 * Preference key holding the yyyy-MM-dd date on which the permission prompt was last shown.
	 */
	private static String prefLastDateKey = "sp_last_date";

	private YJLoginListener loginListener;

	private ServiceConnection serviceConnection = new FloatServiceConnection(
			this);

	private Context appContext;
	/**
	 * Filled by GiftListCallback and cleared by each loadGifts call.
	 */
	ArrayList<GiftInfo> giftList = new ArrayList<GiftInfo>();

	// 在UI线程显示悬浮窗
	Handler uiHandler = new FloatHandler(this);

	private YijieSdk() {
	}

	public synchronized static YijieSdk getInstance() {
		if (instance == null) {
			instance = new YijieSdk();
		}
		return instance;
	}

	/**
	 * appContext must already be set; init assigns it just before calling this.
	 */
	private void bindFloatService() {
		Intent i = new Intent(appContext, SFService.class);
		appContext.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	public void openUserCenter(Context context) {
		Intent intent = new Intent(context, UserCenterActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void openCustomerService(Context context) {
		Intent intent = new Intent(context, CustomerServiceActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void init(Activity activity) {
		YijieSdk sdk = YijieSdk.getInstance();
		// Binding and uploadDeviceInfo both use appContext, so this assignment must come first.
		sdk.appContext = activity.getApplicationContext();
		currentActivity = activity;
		sdk.bindFloatService();
		DeviceInfo.init(activity);
		AppContextHolder.init(activity);
		uploadDeviceInfo();
		sendInitRequest(activity);
	}

	
	/**
	 * 上报渠道号、应用key与当前时间, 结果由 LoginCheckCallback 处理
	 */
	public void uploadDeviceInfo() {
		RequestBody builder = new RequestBody();
		builder.writeShort((int) AppContextHolder.getChannelId());
		builder.writeString(String.valueOf(AppContextHolder.getAppKey()));
		builder.writeLong(System.currentTimeMillis());
		RequestSender sender = new RequestSender();
		sender.sendWithStepAndRequest(appContext, 0, false, builder, 86, 87,new LoginCheckCallback(this));
	}

	public void sendInitRequest(Context context) {
		DeviceRegisterRequest builder = new DeviceRegisterRequest();
		builder.writeBody();
		RequestSender sender = new RequestSender();
		// The callback is empty, so the init reply has no effect here.
		sender.sendWithStep(context, 0, true, builder, OpCodes.REQ_INIT,
				0, (success, data, message) -> { });
	}

	public void login(Activity activity, YJLoginListener listener) {
		loginListener = listener;
		LoginInfoStore.loadLoginInfo(activity);
		String sessionId = UserSession.getSessionId();
		Logger.log("login #hasSession=" + (sessionId != null && !sessionId.equals("")));
		// An empty session id counts the same as no session.
		if (sessionId == null || sessionId.equals("")) {
			new PhoneLoginDialog(activity, "login_start").show();
		} else {
			loginDialog = new HistoryLoginDialog(activity);
			loginDialog.show();
		}
	}

	public void sendLogout(Activity activity, LogoutHelper.LogoutCallback logoutCallback) {
		new LogoutHelper(activity, logoutCallback);
	}

	public void logout(Activity activity, LogoutHelper.LogoutCallback logoutCallback) {
		sendLogout(activity, logoutCallback);
	}

	/**
	 * Does nothing if HotspotManager has no instance; otherwise forwards a menu click to it.
	 */
	public void closeFloatingMenu() {
		HotspotManager hotspot = HotspotManager.getInstance();
		if (hotspot != null) {
			hotspot.onMenuClick(true);
		}
	}

	public void sendLogout(Activity activity) {
		new LogoutHelper(activity, null);
	}

	public void hideFloatingView() {
		if (floatingService != null) {
			try {
				floatingService.hideFloatingView();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Logger.log("dismiss floating menu before initialization completed.");
		}
	}

	public void onActivityCreated(Activity activity) {
	}

	public void onActivityPaused(Activity activity) {
		hideFloatingView();
	}

	public YJLoginListener getLoginListener() {
		return loginListener;
	}

	public void onActivityResumed(Activity activity) {
		// The float comes back on resume only for a logged-in user and while
		// AppContextHolder.floatingHidden is false.
		if (isFloatingEnabled() && !AppContextHolder.floatingHidden) {
			showFloatingView(activity, 0);
		}
	}

	public void onActivityStopped(Activity activity) {

	}

	public void onActivityDestroyed(Activity activity) {
		currentActivity = null;
		hostActivity = null;
		hideFloatingView();
		AppContextHolder.destroyed = true;
		// Marking the user logged out makes isFloatingEnabled false, so later resumes keep the
		// float hidden until a new login.
		AppContextHolder.setLoggedIn(false);
	}

	public void showFloatingView(Activity activity, int orientation) {
		// Hiding first removes a float already on screen while the gift list reloads; it returns
		// only once GiftListCallback posts message 0.
		getInstance().hideFloatingView();

		hostActivity = activity;
		currentActivity = activity;

		// 加载礼包信息后再显示悬浮窗
		loadGifts(activity);

	}

	public void loadGifts(Context context) {
		// Cleared before the query so gifts from an earlier load are not counted twice.
		giftList.clear();
		GiftManager.getInstance().getGiftList(context, new GiftListCallback(this));
	}

	/**
	 * Compares today's yyyy-MM-dd string, in the default time zone, with the saved one; with no
	 * saved date the result is false.
	 */
	boolean isFloatingShownToday(Context context) {
		// Preferences are loaded lazily by whichever of this method and saveTodayDate runs first.
		if (preferences == null) {
			preferences = context.getSharedPreferences(prefFileName,
					Context.MODE_PRIVATE);
		}
		String lastDate = preferences.getString(prefLastDateKey, "");
		String todayDate = getTodayDate();
		if (todayDate.equals(lastDate)) {
			return true;
		}
		return false;
	}

	private String getTodayDate() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String todayDate = sdf.format(date);
		return todayDate;
	}

	void saveTodayDate(Context context) {
		if (preferences == null) {
			preferences = context.getSharedPreferences(prefFileName,
					Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(prefLastDateKey, getTodayDate());
		// commit writes synchronously, so the date is stored before the method returns.
		editor.commit();
	}

	public boolean canDrawOverlays(Context context) {
		// Overlay permission is checked at runtime from API level M (23); on older versions this
		// returns true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return Settings.canDrawOverlays(context);
		} else {
			return true;
		}
	}

	public boolean isFloatingEnabled() {
		// The float is enabled exactly when the user is logged in.
		return AppContextHolder.isLoggedIn();
	}

	public void submitRole(Activity activity, YJRoleInfo roleInfo,
			YJSubmitRoleListener listener) {
		new RoleSubmitHelper(activity, roleInfo, listener);
	}
}
