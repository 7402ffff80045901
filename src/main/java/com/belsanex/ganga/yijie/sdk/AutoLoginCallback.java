/*
 * Turns the server's reply to an automatic login into UI state. The body is decoded, and a zero
 * result fills UserSession and AppContextHolder and posts success. Anything else posts a failure
 * or network-error code to the dialog. Codes 1, 2 and 3 passed to sendDelayedMessage are the same
 * codes LoginResultHandler switches on. The success path returns early, so exactly one message is
 * posted per response.
 */
package com.belsanex.ganga.yijie.sdk;

import java.net.ProtocolException;

// Auto-login callback for when existing credentials are available.
class AutoLoginCallback implements ResponseListener {
    // Backreference to outer dialog for context and session setup
    final HistoryLoginDialog loginDialog;

    AutoLoginCallback(HistoryLoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    public void response(boolean success, ResponseData responseData, String error) {
        // Stays empty unless a login chunk is decoded, so a failure after a missing chunk or a
        // ProtocolException carries an empty message.
        String responseMessage = "";
        if (success) {
            PacketDecoder loginDecoder = new PacketDecoder();
            LoginRespDecoder decoder = new LoginRespDecoder();
            // The registered handler lets getItem read the login chunk back under the same code; a
            // null item skips to the failure branch below.
            loginDecoder.registerHandler(OpCodes.code5, decoder);
            try {
                LoginRespChunk loginResponse = (LoginRespChunk) loginDecoder.decode(responseData.getBody())
                        .getItem(OpCodes.code5);
                if (loginResponse != null) {
                    // Captured before the result check so a nonzero result still carries the
                    // server's text into code 2.
                    responseMessage = loginResponse.message;
                    Logger.log("autoLogin #result=" + loginResponse.result);
                    if (loginResponse.result == 0) {
                        ToastHelper.show("" + loginResponse.userName + "", loginDialog.activity, 1);
                        UserSession.setSessionId(loginResponse.sessionId);
                        UserSession.setUserId(loginResponse.userId);
                        Logger.log("autoLogin #thirdUserName=" + loginResponse.thirdUserName);
                        // A non-empty third-party name is stored as the username in place of the
                        // plain user name.
                        if (loginResponse.thirdUserName == null || loginResponse.thirdUserName.isEmpty()) {
                            UserSession.setUsername(loginResponse.userName);
                        } else {
                            UserSession.setUsername(loginResponse.thirdUserName);
                        }
                        AppContextHolder.setUserType(loginResponse.userType);
                        UserSession.setSdkMode(1);
                        // The dialog is dismissed before code 1 is posted; the return keeps the
                        // failure posting below from running.
                        loginDialog.dismiss();
                        loginDialog.sendDelayedMessage(1, "");
                        return;
                    }
                }
            } catch (ProtocolException p) {
                p.printStackTrace();
            }
        }
        // Any other outcome, including a successful transport with a nonzero result or an
        // undecodable body, becomes code 2.
        if (error != null && error.equals("networkerror")) {
            loginDialog.sendDelayedMessage(3,
                    ResourceUtil.getString(loginDialog.activity, "sf_network_error"));
        } else {
            loginDialog.sendDelayedMessage(2, responseMessage);
        }
    }
}
