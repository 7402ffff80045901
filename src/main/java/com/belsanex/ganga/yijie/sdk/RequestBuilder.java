/*
 * Collects PacketStep entries and writes two byte arrays. The header holds a magic number, version
 * 2220, the entry count and a sequence number; in the payload, each step writes itself in the
 * order added.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

public class RequestBuilder {
	List<PacketStep> entries;
	long sequence;
	int version;
	private Context context;

	public RequestBuilder(Context context) {
		this.context = context;
		version = 2220;
		sequence = 0;
		entries = new LinkedList<PacketStep>();
		DebugLog.log("sdkdebug", "version+++++" + version);
	}

	public void addEntry(PacketStep step) {
		entries.add(step);
	}

	/**
	 * The sequence parameter, not the field, goes into the header. Any Throwable makes this return
	 * null, as buildPayload does.
	 */
	public byte[] buildHeader(int sequence) {
		PacketWriter builder = new PacketWriter();
		try {
			builder.writeMagic(0x8eef9fe1); // writeMagic
			builder.writeShort(version);
			builder.writeByte(entries.size());
			builder.writeInt(sequence);
		} catch (Throwable e) {
			return null;
		}
		return builder.toBytes();
	}
	
	public byte[] buildPayload() {
		PacketWriter builder = new PacketWriter();
		try {
			for (PacketStep step : entries) {
				step.prepare(builder);
			}
		} catch (Throwable e) {
			return null;
		}
		return builder.toBytes();
	}

}
