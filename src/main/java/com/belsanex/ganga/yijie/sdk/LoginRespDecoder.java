/*
 * Decodes the bytes from offset to end into a LoginRespChunk tagged RSP_LOGIN. The reads follow a
 * fixed order (result, message, userName, userId, sessionId, thirdUserName, userType), which must
 * match the packet layout.
 */
package com.belsanex.ganga.yijie.sdk;

public class LoginRespDecoder implements ByteReader {
	
	@Override
	public ReadResult read(byte[] byteArray, int offset, int end) {
		LoginRespChunk result = new LoginRespChunk(OpCodes.RSP_LOGIN);
		
		ByteCursor reader = new ByteCursor(byteArray, offset, end);
		result.result = reader.readInt();
		result.message = reader.readString();
		
		result.userName = reader.readString();
		result.userId = reader.readLong();
		result.sessionId = reader.readString();
		result.thirdUserName = reader.readString();
		result.userType = reader.readInt();
		return result;
	}

}
