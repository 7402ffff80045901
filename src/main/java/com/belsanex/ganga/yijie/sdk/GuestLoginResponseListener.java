/*
 * Handles the reply to HistoryLoginDialog.registerUsername. On success it decodes the body with a
 * decoder keyed 98. When that chunk's result is 0, it fills UserSession and the stored prefs with
 * the returned identity, closes the dialog and queues code 1. Every other outcome, including a
 * decode exception, reaches the tail. There it queues code 3 for a network error, or code 2 with
 * whatever server message was read.
 */
package com.belsanex.ganga.yijie.sdk;

import java.net.ProtocolException;

class GuestLoginResponseListener implements ResponseListener {
   final HistoryLoginDialog dialog;

   GuestLoginResponseListener(HistoryLoginDialog dialog) {
      this.dialog = dialog;
   }

   public void response(boolean success, ResponseData responseData, String error) {
      Logger.log("usernameRegister: result=" + success);
      String message = "";
      if(success) {
         PacketDecoder packetDecoder = new PacketDecoder();
         packetDecoder.registerHandler(98, new AccountInfoDecoder());

         try {
            ProtocolResponse protocolResponse = packetDecoder.decode(responseData.getBody());
            LoginRespChunk loginChunk = (LoginRespChunk)protocolResponse.getItem(98);
            if(loginChunk != null) {
               // Kept even when the result is nonzero, so that the failure posted at the end can
               // carry the server's text.
               message = loginChunk.message;
            }
            if(loginChunk != null && loginChunk.result == 0) {
               ToastHelper.show(loginChunk.userName + "", this.dialog.activity, 2);
               UserSession.setLoginType(0);
               UserSession.setSessionId(loginChunk.sessionId);
               PrefsStore.save(this.dialog.activity, "session_id", loginChunk.sessionId);
               UserSession.setUserId(loginChunk.userId);
               UserSession.setSdkMode(2);
               // Cast to int for prefs, so an id outside int range is truncated there, while
               // UserSession keeps the full long.
               PrefsStore.save(this.dialog.activity, "userId", (int)loginChunk.userId);
               UserSession.setUsername(loginChunk.userName);
               UserSession.setExtend("");
               AppContextHolder.setUserType(loginChunk.userType);
               this.dialog.dismiss();
               // Queued with a one-second delay on the dialog's handler, so it is handled after
               // dismiss has already run.
               this.dialog.sendDelayedMessage(1, "游客登录成功");
               return;
            }
         } catch (ProtocolException e) {
            e.printStackTrace();
         }
      }

      // A decode failure is only printed, so it is reported here as code 2 unless error is exactly
      // "networkerror".
      if(error != null && error.equals("networkerror")) {
         this.dialog.sendDelayedMessage(3, "");
      } else {
         this.dialog.sendDelayedMessage(2, message);
      }

   }
}
