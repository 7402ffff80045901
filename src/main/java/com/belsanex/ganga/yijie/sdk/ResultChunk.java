/*
 * Reply holding a result code and message, filled in by ResultChunkDecoder.
 */
package com.belsanex.ganga.yijie.sdk;

public class ResultChunk extends ReadResult {
	
	public int result;
	public String message;
	
	public ResultChunk(int opcode) {
		super(opcode);
	}
	
}
