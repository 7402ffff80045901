/*
 * Base for steps that write a header into a PacketWriter: a short type followed by a length.
 * prepare and reset do nothing here, for subclasses to override.
 */
package com.belsanex.ganga.yijie.sdk;

public abstract class PacketStep
{
    int type;
    
    public PacketStep() {
    }
    
    public PacketStep(final int type) {
        this.type = type;
    }
    
    /**
     * Uses the type set at construction. The no-arg constructor leaves it 0.
     */
    public void apply(final PacketWriter writer, final int length) {
        this.applyAt(writer, this.type, length);
    }
    
    /**
     * The type argument is used for this call only.
     */
    public void applyAt(final PacketWriter writer, int type, final int length) {
        writer.writeShort(type);
        writer.writeLength(length);
    }
    
    public void prepare(final PacketWriter writer) {
    }
    
    public void reset() {
    }
}
