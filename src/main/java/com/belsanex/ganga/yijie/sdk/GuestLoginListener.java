/*
 * Handles the reply to a guest login made from LoginDialog. On result 0 it stores the session,
 * user id and name in UserSession and preferences, closes the dialog and posts message 1. Any
 * other outcome posts 3 for a network error, or 2 with the server's message.
 */
package com.belsanex.ganga.yijie.sdk;

import java.net.ProtocolException;

/**
 * LoginDialog's guest login reply (chunk 98); GuestLoginResponseListener does the same for
 * HistoryLoginDialog.
 */
class GuestLoginListener implements ResponseListener {
   final LoginDialog dialog;

   GuestLoginListener(LoginDialog dialog) {
      this.dialog = dialog;
   }

   public void response(boolean success, ResponseData responseData, String error) {
      Logger.log("guestLogin: result=" + success);
      String message = "";
      if(success) {
         PacketDecoder packetDecoder = new PacketDecoder();
         // AccountInfoDecoder is registered for chunk 98, and that item is read back below as a
         // LoginRespChunk.
         packetDecoder.registerHandler(98, new AccountInfoDecoder());

         try {
            ProtocolResponse protocolResponse = packetDecoder.decode(responseData.getBody());
            LoginRespChunk loginChunk = (LoginRespChunk)protocolResponse.getItem(98);
            if(loginChunk != null) {
               // The message is taken before the result check, so a failing reply still shows the
               // server's text through message 2.
               message = loginChunk.message;
               if(loginChunk.result == 0) {
                  ToastHelper.show(loginChunk.userName, this.dialog.activity, 2);
                  UserSession.setLoginType(0);
                  UserSession.setSessionId(loginChunk.sessionId);
                  PrefsStore.save(this.dialog.activity, "session_id", loginChunk.sessionId);
                  UserSession.setUserId(loginChunk.userId);
                  UserSession.setSdkMode(2);
                  // The value saved in preferences is narrowed to int.
                  PrefsStore.save(this.dialog.activity, "userId", (int)loginChunk.userId);
                  UserSession.setUsername(loginChunk.userName);
                  UserSession.setExtend("");
                  AppContextHolder.setUserType(loginChunk.userType);
                  this.dialog.dismiss();
                  this.dialog.sendMessage(1, "");
                  // Returning here skips the failure messages below.
                  return;
               }
            }
         } catch (ProtocolException e) {
            e.printStackTrace();
         }
      }

      // A decode failure, a missing chunk and a nonzero result all end up here; message stays
      // empty unless the chunk was read.
      if(error != null && error.equals("networkerror")) {
         this.dialog.sendMessage(3, "");
      } else {
         this.dialog.sendMessage(2, message);
      }
   }
}
