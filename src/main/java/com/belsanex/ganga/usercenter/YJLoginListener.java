/*
 * Callback contract the login flow calls on cancel, login success or failure, and logout.
 */
package com.belsanex.ganga.usercenter;

/**
 * 用户登录、登出回调接口
 */
public interface YJLoginListener {

    void cancel();

    /*用户登陆成功回调*/
    void loginSuccess(YJUserInfo userInfo);

    /*用户登陆失败回调*/
    void loginFail(String error);

    /*登出等功能回调*/
    void logoutSuccess();

}
