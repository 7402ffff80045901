/*
 * Decodes the server's reply to a password login from LoginDialog. When the transport succeeds, it
 * registers LoginRespDecoder for LOGIN_RESPONSE and decodes the body. On result 0 it welcomes the
 * user, fills UserSession and the user type, dismisses the dialog and posts success. Every other
 * outcome ends in one report: a "networkerror" message posts what 3, and anything else posts what
 * 2 with the error text found.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;

import java.net.ProtocolException;

class LoginResponseListener implements ResponseListener {
    final LoginDialog dialog;

    LoginResponseListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    public void response(boolean isSuccess, ResponseData responseData, String message) {
        // Default error text, replaced by the server's message once a result is decoded. It stays
        // the default when the transport fails, decoding throws, or there is no LOGIN_RESPONSE
        // item.
        String errorMessage = "登录失败";
        if (isSuccess) {
            PacketDecoder packetDecoder = new PacketDecoder();
            LoginRespDecoder respDecoder = new LoginRespDecoder();
            packetDecoder.registerHandler(OpCodes.LOGIN_RESPONSE, respDecoder);

            try {
                // A null item leaves the default error text and falls through to the failure
                // report.
                LoginRespChunk loginResult = (LoginRespChunk) packetDecoder.decode(responseData.getBody()).getItem(OpCodes.LOGIN_RESPONSE);
                if (loginResult != null) {
                    Logger.log("userLogin: #result=" + loginResult.toString());
                    // Taken before the result test, so a non-zero result reports the server's own
                    // text; if that is null or empty, LoginHandler uses its default.
                    errorMessage = loginResult.message;
                    if (loginResult.result == 0) {
                        Activity activity = this.dialog.activity;
                        String welcome = "玩家 " + loginResult.userName + ", 欢迎进入游戏!";
                        ToastHelper.show(welcome, activity, 1);
                        // Filled before success is posted, because onLoginSuccess reads the user
                        // id, name, session id and extend from UserSession.
                        UserSession.setLoginType(0);
                        UserSession.setSessionId(loginResult.sessionId);
                        UserSession.setUserId(loginResult.userId);
                        UserSession.setUsername(loginResult.userName);
                        UserSession.setExtend("");
                        UserSession.setSdkMode(1);
                        AppContextHolder.setUserType(loginResult.userType);
                        // The dialog is closed before success is posted, so onLoginSuccess runs
                        // with it already dismissed.
                        dialog.dismiss();
                        this.dialog.sendMessage(1, "");
                        // Returns here so the failure report below is skipped.
                        return;
                    }
                }
            } catch (ProtocolException e) {
                // A ProtocolException only prints its trace; control reaches the failure report
                // with whatever error text was set.
                e.printStackTrace();
            }
        }

        if (message != null && message.equals("networkerror")) {
            this.dialog.sendMessage(3, "网络错误");
        } else {
            this.dialog.sendMessage(2, errorMessage);
        }

    }
}
