/*
 * Lets stream writers put bytes straight into a ByteBuffer at its current position. close does
 * nothing, and a write past the buffer's limit fails as ByteBuffer.put does.
 */
package com.belsanex.ganga.yijie.sdk;

import java.io.OutputStream;
import java.nio.ByteBuffer;

public class ByteBufferOutputStream extends OutputStream
{
    private ByteBuffer buffer;
    
    public ByteBufferOutputStream(final ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }
    
    @Override
    public void close() {
    }
    
    @Override
    public void write(final int b) {
        this.buffer.put((byte)b);
    }
    
    @Override
    public void write(final byte[] data) {
        this.buffer.put(data);
    }
    
    @Override
    public void write(final byte[] data, final int offset, final int length) {
        this.buffer.put(data, offset, length);
    }
}
