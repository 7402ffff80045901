/*
 * Holds a login response as filled in field by field by LoginRespDecoder; toString leaves out
 * userType.
 */
package com.belsanex.ganga.yijie.sdk;

public class LoginRespChunk extends ReadResult {
	
	public int result;
	public String message;
	public String userName;
	public long userId; //用户ID
	public String sessionId; //sessionId
	public String thirdUserName;
	
	public int userType;
	
	public LoginRespChunk(int opcode) {
		super(opcode);
	}
	
	@Override
	public String toString() {
		return "LoginRespChunk [result=" + result + ", msg=" + message + ", userName=" + userName
				+ ", userId=" + userId + ", sessionId=" + sessionId
				+ ", thirdUserName=" + thirdUserName + "]";
	}
	
}
