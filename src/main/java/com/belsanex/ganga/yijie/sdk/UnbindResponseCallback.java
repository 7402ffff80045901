package com.belsanex.ganga.yijie.sdk;

// Handles unbind server response.
// Result=0: success; result=2: code expired; others: server error.
// Network errors show the network error message.
class UnbindResponseCallback implements ResponseListener {
    final UnbindDialog dialog;

    UnbindResponseCallback(UnbindDialog dialog) {
        this.dialog = dialog;
    }

    public void response(boolean success, ResponseData responseData, String error) {
        if (success) {
            int result = responseData.getUnsignedShort();
            String message = responseData.getText();
            if (result == 0) {
                this.dialog.postResult(1, message);
            } else if (result == 2) {
                this.dialog.postResult(6, message);
            } else {
                this.dialog.postResult(2, message);
            }
        } else if (error != null && error.equals("networkerror")) {
            this.dialog.postResult(7, "");
        } else {
            this.dialog.postResult(2, "");
        }
    }
}
