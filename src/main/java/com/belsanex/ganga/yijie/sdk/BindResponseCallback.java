/*
 * Turns the server reply to a bind request into handler messages for PhoneBindDialog: 1 on
 * success, 7 on a network error, and 2 with the server text otherwise.
 */
package com.belsanex.ganga.yijie.sdk;

class BindResponseCallback implements ResponseListener {
    final PhoneBindDialog dialog;

    BindResponseCallback(PhoneBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void response(boolean success, ResponseData result, String errorMessage) {
        int regResult = 0;
        String msg = "";
        Logger.log("RealNameRegisterDialog result=" + success);
        if (success) {
            regResult = result.getUnsignedShort();
            msg = result.getText();
            Logger.log("RealNameRegisterDialog #regResult=" + regResult + " #msg=" + msg);
            // Only a server code of 0 counts as success. Any other code falls through to the
            // failure branch and carries the server message.
            if (regResult == 0) {
                dialog.postMessage(1, msg);
                dialog.dismiss();
                return;
            }
        }
        // The literal networkerror maps to the network toast (7). Everything else maps to 2,
        // including a nonzero code or a reply that is not a success.
        if (errorMessage != null && errorMessage.equals("networkerror")) {
            dialog.postMessage(7, "");
        } else {
            dialog.postMessage(2, msg);
        }
    }
}
