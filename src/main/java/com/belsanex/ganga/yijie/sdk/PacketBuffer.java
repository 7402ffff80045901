/*
 * A ReadResult of a given type whose bytes sit in payload, filled by PacketFactory.read.
 */
package com.belsanex.ganga.yijie.sdk;

public class PacketBuffer extends ReadResult
{
    public PacketWriter payload;
    
    public PacketBuffer(final int type) {
        super(type);
    }
}
