/*
 * Reads an int result and then a string message from the byte range into a ResultChunk tagged
 * RSP_REPORT; the read order must match the packet layout.
 */
package com.belsanex.ganga.yijie.sdk;

public class ResultChunkDecoder implements ByteReader {
	
	@Override
	public ReadResult read(byte[] byteArray, int offset, int end) {
		ResultChunk result = new ResultChunk(OpCodes.RSP_REPORT);
		ByteCursor reader = new ByteCursor(byteArray, offset, end);
		
		result.result  =  reader.readInt();
		result.message = reader.readString();
		
		return result;
	}

}
