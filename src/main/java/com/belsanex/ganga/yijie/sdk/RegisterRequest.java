/*
 * Builds a registration request that holds the username followed by Hasher's hash of the password,
 * never the plain password.
 */
package com.belsanex.ganga.yijie.sdk;

public class RegisterRequest extends BaseRequest {

	private static final int TYPE = OpCodes.REQ_REGISTER;

	public RegisterRequest(String username, String password) {
		super(TYPE);
		PacketWriter builder = getBuilder();
		builder.putString(username);
		builder.putString(Hasher.hash(password));
	}

	@Override
	public void handleResponse() {

	}

}
