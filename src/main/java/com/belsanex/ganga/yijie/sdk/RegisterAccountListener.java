/*
 * Decodes the register reply and hands exactly one of three result codes to
 * RegisterAccountDialog.sendResult.
 */
package com.belsanex.ganga.yijie.sdk;

import java.net.ProtocolException;

/**
 * RegisterAccountDialog's reply: a status (RSP_REGISTER), and on status 0 the login chunk of the new
 * account, which becomes the session.
 */
class RegisterAccountListener implements ResponseListener {
    final RegisterAccountDialog dialog;

    RegisterAccountListener(RegisterAccountDialog dialog) {
        this.dialog = dialog;
    }

    public void response(boolean success, ResponseData responseData, String error) {
        Logger.log("accountRegister: result=" + success);
        // Stays empty unless a status item decodes, so a failed decode reports 2 with "" and the
        // dialog shows its default failure text.
        String message = "";
        if (success) {
            PacketDecoder packetDecoder = new PacketDecoder();
            packetDecoder.registerHandler(OpCodes.RSP_REGISTER, new ResultDecoder());
            packetDecoder.registerHandler(OpCodes.RSP_LOGIN, new LoginRespDecoder());
            try {
                ProtocolResponse protocolResponse = packetDecoder.decode(responseData.getBody());
                StatusMessage status = (StatusMessage) protocolResponse.getItem(OpCodes.RSP_REGISTER);
                if (status != null) {
                    message = status.message;
                    LoginRespChunk loginChunk = (LoginRespChunk) protocolResponse.getItem(OpCodes.RSP_LOGIN);
                    // All three checks must pass. For example, status code 0 with a login result
                    // of 1 falls through to result 2 with the status's message.
                    if (status.code == 0 && loginChunk != null && loginChunk.result == 0) {
                        ToastHelper.show(loginChunk.userName, dialog.activity, 1);
                        // UserSession is filled before sendResult(1), because onRegisterSuccess
                        // reads it when the message is handled.
                        UserSession.setLoginType(0);
                        UserSession.setSessionId(loginChunk.sessionId);
                        UserSession.setUserId(loginChunk.userId);
                        UserSession.setUsername(loginChunk.userName);
                        UserSession.setExtend("");
                        UserSession.setSdkMode(1);
                        AppContextHolder.setUserType(loginChunk.userType);
                        // The return skips the failure branch below, so one reply sends one
                        // result.
                        dialog.dismiss();
                        dialog.sendResult(1, message);
                        return;
                    }
                }
            } catch (ProtocolException e) {
                // A malformed body is only printed and is then reported like any other failure.
                e.printStackTrace();
            }
        }

        // Only the error text "networkerror" gives result 3; every other failure gives 2,
        // including a transport success that failed the checks.
        if (error != null && error.equals("networkerror")) {
            dialog.sendResult(3, "");
        } else {
            dialog.sendResult(2, message);
        }
    }
}
