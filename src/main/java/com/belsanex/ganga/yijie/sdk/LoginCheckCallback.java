/*
 * Reads the check reply in a fixed order: request id, result, error text, phone pattern, and login
 * and recharge authentication flags. It stores the pattern and flags in AppContextHolder and sets
 * the verified flag from result, with 1 meaning success. A failed request stores nothing and
 * leaves the verified flag as it was.
 */
package com.belsanex.ganga.yijie.sdk;

class LoginCheckCallback implements ResponseListener {
	final YijieSdk owner;

	LoginCheckCallback(YijieSdk owner) {
		this.owner = owner;
	}

	@Override
	public void response(boolean success, ResponseData response, String msg) {
		if (success) {
			String requestId = response.getText();
			DebugLog.log("sdkdebug", "requestId===" + requestId);
			int result = response.getUnsignedShort();
			DebugLog.log("sdkdebug", "result====" + result);
			String errorMsg = response.getText();
			DebugLog.log("sdkdebug", "errorMsg====" + errorMsg);
			String phoneRegexp = response.getText();
			DebugLog.log("sdkdebug", "phoneRegexp======" + phoneRegexp);
			AppContextHolder.setPhoneRegexp(phoneRegexp);
			int loginAuthentication = response.getUnsignedShort();
			AppContextHolder.setLoginAuthentication(loginAuthentication);
			DebugLog.log("sdkdebug", "loginAuthentication======="
					+ loginAuthentication);
			int rechargeAuthentication = response.getUnsignedShort();
			AppContextHolder
					.setRechargeAuthentication(rechargeAuthentication);
			DebugLog.log("sdkdebug", "rechargeAuthentication======="
					+ rechargeAuthentication);
			// The pattern and both flags are saved before this test, so they take effect even when
			// verification fails.
			if (1 == result) {
				DebugLog.log("sdkdebug", "校验成功");
				AppContextHolder.setVerified(true);
			} else {
				AppContextHolder.setVerified(false);
				DebugLog.log("sdkdebug", "校验失败" + errorMsg);
			}
		} else {
			DebugLog.log("sdkdebug", "请求失败" + msg);
		}

	}
}
