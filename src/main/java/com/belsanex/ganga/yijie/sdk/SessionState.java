package com.belsanex.ganga.yijie.sdk;

public class SessionState {
    public static boolean loggedOut = false;

    /** The logged-in flag kept by AppContextHolder. */
    public static void updateLoginState(boolean loggedIn) {
        AppContextHolder.setLoggedIn(loggedIn);
    }
}
