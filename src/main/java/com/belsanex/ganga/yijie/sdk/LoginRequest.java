/*
 * Builds a REQ_LOGIN packet holding the login id as given, then the password passed through
 * Hasher.hash; onResult does nothing.
 */
package com.belsanex.ganga.yijie.sdk;

public class LoginRequest extends BaseRequest{
	
	private final static int requestType = OpCodes.REQ_LOGIN;

	public LoginRequest(String loginId, String lpw) {
		super(requestType);
		
		PacketWriter builder = getBuilder();
		builder.writeString(loginId);
		builder.writeString(Hasher.hash(lpw));
	}
	
	@Override
	public void onResult() {
	}

}
