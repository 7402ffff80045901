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
    public void apply(final RequestBuilder3 requestBuilder3, final int value) {
        this.applyAt(requestBuilder3, this.baseOffset, value);
    }
    
    public void applyAt(final RequestBuilder3 requestBuilder3, int offset, final int value) {
        requestBuilder3.writeShort(offset);
        requestBuilder3.writeLength(value);
    }
    
    /**
     * Hooks for subclasses; both do nothing here.
     */
    public void prepare(final RequestBuilder3 requestBuilder3) {
    }
    
    public void reset() {
    }
}
