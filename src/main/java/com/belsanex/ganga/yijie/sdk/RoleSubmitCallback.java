/*
 * Reports a role submission to RoleSubmitHelper as handler code 1 with the message on result 0,
 * code 3 for a network error, or code 2 with the message.
 */
package com.belsanex.ganga.yijie.sdk;

class RoleSubmitCallback implements ResponseListener {
	final RoleSubmitHelper helper;

	RoleSubmitCallback(final RoleSubmitHelper helper) {
		this.helper = helper;
	}

	@Override
	public void response(boolean requestResult, ResponseData result,
			String notes) {
		Logger.log("SummitRoleInfo result = " + requestResult);
		String message = "";
		if (requestResult) {
			// Read before the message, following the response layout of result code and then text.
			final int queryResult = result.getUnsignedShort();
			message = result.getText();
			Logger.log("SummitRoleInfo queryResult = " + queryResult);
			if (queryResult == 0) {
				helper.postMessage(1, message);
				return;
			}
		}
		if (notes != null && notes.equals("networkerror")) {
			helper.postMessage(3, "");
		} else {
			helper.postMessage(2, message);
		}
	}
}
