package com.belsanex.ganga.yijie.sdk;

public class ResultDecoder implements ByteReader {


    @Override
    public ReadResult read(byte[] bytes, int offset, int size) {
        // Same layout as StatusDecoder, an int code then a string message, but created with
        // OpCodes.RSP_REGISTER.
        StatusMessage message = new StatusMessage(OpCodes.RSP_REGISTER);
        ByteCursor reader = new ByteCursor(bytes, offset, size);
        message.code = reader.readInt();
        message.message = reader.readString();
        return message;
    }

}
