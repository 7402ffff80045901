/*
 * Handles the quick-registration reply by decoding the body with decoders keyed 97 and 98. Success
 * needs the 97 status code and the 98 chunk's result both to be 0. The identity is then written to
 * UserSession and prefs, the dialog closes, the optional callback fires and result 1 is posted.
 * Every other path reaches the tail, which posts 3 for a network error or 2 with the status
 * message.
 */
package com.belsanex.ganga.yijie.sdk;

import java.net.ProtocolException;

class UsernameRegisterResponseListener implements ResponseListener {
   final QuickLoginDialog dialog;

   UsernameRegisterResponseListener(QuickLoginDialog dialog) {
      this.dialog = dialog;
   }

   public void response(boolean success, ResponseData responseData, String error) {
      Logger.log("usernameRegister: result=" + success);
      // Stays empty unless a status chunk was decoded; when it is empty, DialogHandler substitutes
      // its fallback text.
      String message = "";
      if(success) {
         PacketDecoder packetDecoder = new PacketDecoder();
         packetDecoder.registerHandler(97, new StatusDecoder());
         packetDecoder.registerHandler(98, new AccountInfoDecoder());

         try {
            ProtocolResponse protocolResponse = packetDecoder.decode(responseData.getBody());
            StatusMessage status = (StatusMessage)protocolResponse.getItem(97);
            if(status != null) {
               message = status.message;
               Logger.log("usernameRegister registerChunk: #result=" + status.code + " #msg=" + status.message);
               if(status.code == 0) {
                  LoginRespChunk loginChunk = (LoginRespChunk)protocolResponse.getItem(98);
                  if(loginChunk != null && loginChunk.result == 0) {
                     ToastHelper.show(loginChunk.userName + "", this.dialog.activity, 2);
                     UserSession.setLoginType(0);
                     UserSession.setSessionId(loginChunk.sessionId);
                     PrefsStore.save(this.dialog.activity, "session_id", loginChunk.sessionId);
                     UserSession.setUserId(loginChunk.userId);
                     UserSession.setSdkMode(2);
                     // Narrowed to int for prefs, while UserSession keeps the long value.
                     PrefsStore.save(this.dialog.activity, "userId", (int)loginChunk.userId);
                     UserSession.setUsername(loginChunk.userName);
                     UserSession.setExtend("");
                     AppContextHolder.setUserType(loginChunk.userType);
                     this.dialog.dismiss();
                     // Fired after dismiss, so the PhoneLoginDialog underneath closes as well; the
                     // result is posted last.
                     if(this.dialog.callback != null) {
                        this.dialog.callback.onConfirm();
                     }

                     this.dialog.sendResult(1, message);
                     return;
                  }
               }
            }
         } catch (ProtocolException e) {
            e.printStackTrace();
         }
      }

      // Also reached when the status is 0 but the 98 chunk is missing or nonzero, in which case
      // message holds the status text.
      if(error != null && error.equals("networkerror")) {
         this.dialog.sendResult(3, "");
      } else {
         this.dialog.sendResult(2, message);
      }
   }
}
