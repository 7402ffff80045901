/*
 * Turns a logout response into a handler code for LogoutHelper: 1 on result 0, 3 for a network
 * error, and 2 with the server message otherwise.
 */
package com.belsanex.ganga.yijie.sdk;

class LogoutResponseCallback implements ResponseListener {
	final LogoutHelper helper;

	LogoutResponseCallback(final LogoutHelper helper) {
		this.helper = helper;
	}

	@Override
	public void response(boolean requestResult, ResponseData result,
			String notes) {
		String message = "";
		if (requestResult) {
			final int resultCode = result.getUnsignedShort();
			message = result.getText();
			if (resultCode == 0) {
				helper.postMessage(1, "");
				return;
			}
		}
		if (notes != null && notes.equals("networkerror")) {
			helper.postMessage(3, "");
			return;
		}
		helper.postMessage(2, message);
	}
}
