/*
 * Holds the logged-in user's id, name, session id and extend text as public fields, all set once
 * by the constructor and read directly by callers.
 */
package com.belsanex.ganga.usercenter;

/**
 * The logged-in user handed to YJLoginListener.loginSuccess.
 */
public class YJUserInfo {
    public long user_id;
    public String user_name;
    public String session_id;
    public String extend;

    public YJUserInfo(long userId, String userName, String sessionId, String extend) {
        this.user_id = userId;
        this.user_name = userName;
        this.session_id = sessionId;
        this.extend = extend;
    }
}
