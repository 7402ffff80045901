/*
 * Decodes an int status code and then a string message into a StatusMessage, and the reads must
 * follow the sender's order.
 */
package com.belsanex.ganga.yijie.sdk;

public class StatusDecoder implements ByteReader {


    @Override
    public ReadResult read(byte[] bytes, int offset, int size) {
        StatusMessage message = new StatusMessage(97);
        ByteCursor reader = new ByteCursor(bytes, offset, size);
        message.code = reader.readInt();
        message.message = reader.readString();
        return message;
    }
}
