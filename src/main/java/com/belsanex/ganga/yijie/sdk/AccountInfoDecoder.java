/*
 * Decodes one account record from a byte range into a LoginRespChunk, field by field.
 */
package com.belsanex.ganga.yijie.sdk;

public class AccountInfoDecoder implements ByteReader {

	@Override
	public ReadResult read(byte[] bytes, int offset, int size) {
		LoginRespChunk chunk = new LoginRespChunk(98);
		ByteCursor reader = new ByteCursor(bytes, offset, size);
		// Each read advances the cursor, so these lines must keep the sender's exact field order.
		chunk.result = reader.readInt();
		chunk.message = reader.readString();
		chunk.userName = reader.readString();
		chunk.userId = reader.readLong();
		chunk.sessionId = reader.readString();
		chunk.thirdUserName = reader.readString();
		chunk.userType = reader.readInt();
		return chunk;
	}

}
