/*
 * Persists the fields of UserSession to usersys/info.dat as one JSON object and restores them from
 * it. saveLoginInfo reads the current UserSession values and overwrites the file. loadLoginInfo
 * parses the file and sets each UserSession field whose key is present, leaving the rest at their
 * current values. Both methods log the JSON with the session id removed, and both swallow every
 * error silently.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class LoginInfoStore {

	private static Context appContext;
	private static String dirName = "usersys";

	public static void loadLoginInfo(Context context)
	{
		// Storing the application context instead of the caller's keeps an activity from being
		// held in a static field.
		appContext = context.getApplicationContext();
		String path = appContext.getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
		FileInputStream fis = null;
		File f = null;
		try {
			f = new File(path);
			if(!f.exists()) {
				f.mkdirs();
			}
			path = path + "/info.dat";
			f = new File(path);
			
			// If info.dat does not exist, this throws, the empty catch below absorbs it, and
			// UserSession keeps its current values.
			fis = new FileInputStream(f);
			byte[] buffer = new byte[(int)f.length()];
			fis.read(buffer);
			String jsonStr = new String(buffer,"utf-8");

			JSONObject jsonObject = new JSONObject(jsonStr);
			// the session id is left out of the log
			JSONObject logObject = new JSONObject(jsonStr);
			logObject.remove(keySessionId);
			SdkLog.log("getUserLoginInfo: "+logObject.toString());

			if(jsonObject.has(keyLoginType)){
				UserSession.setLoginType(jsonObject.getInt(keyLoginType));
			}
			if(jsonObject.has(keyUserId)){
				UserSession.setUserId(jsonObject.getLong(keyUserId));
			}
			if(jsonObject.has(keyUsername)){
				UserSession.setUsername(jsonObject.getString(keyUsername));
			}
			if(jsonObject.has(keySessionId)){
				UserSession.setSessionId(jsonObject.getString(keySessionId));
			}
			if(jsonObject.has(keyExtend)){
				UserSession.setExtend(jsonObject.getString(keyExtend));
			}
		} catch (Throwable t) {
			
		}finally{
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private static String keyLoginType = "logintype";
	private static String keyUserId = "userid";
	private static String keyUsername = "username";
	private static String keySessionId = "sessionid";
	private static String keyExtend = "extend";
	
	public static void saveLoginInfo(Context context, boolean clearSession)
	{
		appContext = context.getApplicationContext();
		String path = null;
		path = appContext.getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
		File f = new File(path,"info.dat");
		FileOutputStream fos = null;
		try {	
			if(!f.exists()){
				f.createNewFile();
			}

			String sessionId = "";
			// With clearSession true, an empty session id is written while the other fields are
			// kept, so the next load sets the session id to an empty string.
			if(!clearSession){
				sessionId = UserSession.getSessionId();
			}
			
			JSONObject jsonObject = new JSONObject();

			jsonObject.put(keyLoginType, UserSession.getLoginType());
			jsonObject.put(keyUserId, UserSession.getUserId());
			jsonObject.put(keyExtend, UserSession.getExtend());
			
			jsonObject.put(keyUsername, UserSession.getUsername());
			jsonObject.put(keySessionId, sessionId);

			// the session id is left out of the log
			JSONObject logObject = new JSONObject(jsonObject.toString());
			logObject.remove(keySessionId);
			SdkLog.log("savaUserLoginInfo: "+logObject);
			
			fos = new FileOutputStream(f, false);
			fos.write(jsonObject.toString().getBytes("utf-8"));
		} catch (Throwable t) {
		}finally{
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}	
		}
	}
}
