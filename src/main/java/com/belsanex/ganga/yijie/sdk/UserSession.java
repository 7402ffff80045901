/*
 * Holds the current user's login state in static fields shared across the process, read and
 * written through getters and setters. LoginInfoStore saves and restores every field here except
 * sdkMode.
 */
package com.belsanex.ganga.yijie.sdk;

public class UserSession {

	/**
	 * The strings start empty rather than null, so callers that read before any load get empty
	 * values.
	 */
	private static String sessionId = "";
	private static long userId = 0;
	private static String username = "";
	private static String extend = "";
	private static int sdkMode = 2;
	private static int loginType = 0;

	public static void setLoginType(int type) {
		UserSession.loginType = type;
	}

	public static int getLoginType() {
		return UserSession.loginType;
	}

	public static void setSessionId(String sessionId) {
		UserSession.sessionId = sessionId;
	}

	public static String getSessionId() {
		return sessionId;
	}

	public static void setUserId(long userId) {
		UserSession.userId = userId;
	}

	public static long getUserId() {
		return userId;
	}
	
	public static void setUsername(String username) {
		UserSession.username = username;
	}

	public static String getUsername() {
		return username;
	}
	
	public static void setExtend(String extend) {
		UserSession.extend = extend;
	}
	
	public static String getExtend() {
		return UserSession.extend;
	}

	public static int getSdkMode() {
		return UserSession.sdkMode;
	}

	public static void setSdkMode(int sdkMode) {
		UserSession.sdkMode = sdkMode;
	}

}
