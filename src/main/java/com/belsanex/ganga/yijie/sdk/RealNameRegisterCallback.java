package com.belsanex.ganga.yijie.sdk;

// Receives the HTTP response for a real-name registration request.
// regResult=0 → success; "networkerror" → network error; anything else → server error.
class RealNameRegisterCallback implements ResponseListener {
    final RealNameRegisterDialog dialog;

    RealNameRegisterCallback(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public void response(boolean success, ResponseData responseData, String errorMessage) {
        Logger.log("RealNameRegisterDialog result=" + success);
        String message = "";
        if (success) {
            int regResult = responseData.getUnsignedShort();
            message = responseData.getText();
            Logger.log("RealNameRegisterDialog #regResult=" + regResult + " #msg=" + message);
            if (regResult == 0) {
                // Registration accepted
                this.dialog.postResult(0, message);
                return;
            }
        }
        if (errorMessage == null || !errorMessage.equals("networkerror")) {
            if (this.dialog.callback != null) {
                this.dialog.callback.onFailure("");
            }
            this.dialog.postResult(1, message);
            return;
        }
        // Network unreachable — report the network error and notify the failure
        this.dialog.postResult(2, "");
        if (this.dialog.callback != null) {
            this.dialog.callback.onFailure("");
        }
    }
}
