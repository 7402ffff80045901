package com.belsanex.ganga.yijie.sdk;

/**
 * 字节流读取
 *
 *
 */
public interface ByteReader {

	/**
	 * 从字节流中读字节
	 */
	public abstract ReadResult read(byte[] buf, int off, int len) throws SdkException;

}
