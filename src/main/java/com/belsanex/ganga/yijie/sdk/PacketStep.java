package com.belsanex.ganga.yijie.sdk;

public abstract class PacketStep
{
    int baseOffset;
    
    public PacketStep() {
    }
    
    public PacketStep(final int baseOffset) {
        this.baseOffset = baseOffset;
    }
    
    /**
     * Uses the offset set at construction. The no-arg constructor leaves it 0.
     */
    public void apply(final PacketWriter writer, final int value) {
        this.applyAt(writer, this.baseOffset, value);
    }
    
    public void applyAt(final PacketWriter writer, int offset, final int value) {
        writer.writeShort(offset);
        writer.writeLength(value);
    }
    
    /**
     * Hooks for subclasses; both do nothing here.
     */
    public void prepare(final PacketWriter writer) {
    }
    
    public void reset() {
    }
}
