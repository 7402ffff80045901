/*
 * Handles the verify-code reply for PhoneRegisterDialog, parsing the body with decoders for
 * OpCodes.RSP_REPORT and RSP_LOGIN. A report result of 0 together with a login result of 0 stores
 * the identity in UserSession and posts message 1. A report result of 2 posts 6 with the server
 * text. Everything else posts 7 for a network error, or 2 otherwise. Unlike the registration
 * listeners, it writes nothing to PrefsStore and never calls setSdkMode.
 */
package com.belsanex.ganga.yijie.sdk;

import java.net.ProtocolException;

class VerifyCodeResponseListener implements ResponseListener {
   final PhoneRegisterDialog dialog;

   VerifyCodeResponseListener(PhoneRegisterDialog dialog) {
      this.dialog = dialog;
   }

   public void response(boolean success, ResponseData responseData, String error) {
      Logger.log("checkVerifyCode: #response=" + success);
      // Filled from the report chunk when one is present, so both the code 6 and code 2 messages
      // can carry the server's text.
      String message = "";
      PacketDecoder packetDecoder;
      ResultChunkDecoder resultDecoder;
      LoginRespDecoder loginDecoder;
      if(success) {
         packetDecoder = new PacketDecoder();
         resultDecoder = new ResultChunkDecoder();
         packetDecoder.registerHandler(OpCodes.RSP_REPORT, resultDecoder);
         loginDecoder = new LoginRespDecoder();
         packetDecoder.registerHandler(OpCodes.RSP_LOGIN, loginDecoder);

         try {
            ProtocolResponse protocolResponse = packetDecoder.decode(responseData.getBody());
            ResultChunk resultChunk = (ResultChunk)protocolResponse.getItem(OpCodes.RSP_REPORT);
            if(resultChunk != null) {
               message = resultChunk.message;
               Logger.log("checkVerifyCode: #result=" + resultChunk.result + " #msg=" + resultChunk.message);
               if(resultChunk.result == 0) {
                  LoginRespChunk loginChunk = (LoginRespChunk)protocolResponse.getItem(OpCodes.RSP_LOGIN);
                  if(loginChunk != null && loginChunk.result == 0) {
                     ToastHelper.show("" + loginChunk.userName + "", this.dialog.activity, 1);
                     UserSession.setLoginType(0);
                     UserSession.setSessionId(loginChunk.sessionId);
                     UserSession.setUserId(loginChunk.userId);
                     UserSession.setUsername(loginChunk.userName);
                     UserSession.setExtend("");
                     AppContextHolder.setUserType(loginChunk.userType);
                     this.dialog.dismiss();
                     this.dialog.postMessage(1, "");
                     return;
                  }
               } else if(resultChunk.result == 2) {
                  this.dialog.postMessage(6, message);
                  return;
               }
            }
         } catch (ProtocolException e) {
            // A decode failure is only printed, and then falls through to the code 7 or 2 report
            // below.
            e.printStackTrace();
         }
      }

      // Also reached when the report result is 0 but the login chunk is missing or nonzero;
      // message then holds the report's text.
      if(error != null && error.equals("networkerror")) {
         this.dialog.postMessage(7, "");
      } else {
         this.dialog.postMessage(2, message);
      }
   }
}
