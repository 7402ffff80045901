/*
 * Decodes a response string and reads four known fields from it. verifySignature undoes the
 * packing in this order: CodecUtil.decode, an int length prefix, YJSDK.YJDecode, then a short
 * signature length, the signature bytes, a short body length and a tagged body. It returns true
 * only when the signature length is 0, the body starts with a fixed marker, and the fields use up
 * the body exactly with no read error.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.cn.ganga.code.YJSDK;

import java.security.PublicKey;

public class SignedResponse {

    public long timestamp;
    public int resultCode;
    public long sequence;
    public long nonce;

    /**
     * Each known value comes after a two-byte length, which is skipped. Returning false leaves the
     * reader just after the tag, so the caller can read that field's length and skip it.
     */
    public boolean readField(ByteCursor reader, int tag) {
        switch (tag) {
            case 1:
                reader.skip(2);
                timestamp = reader.readLong();
                break;
            case 2:
                reader.skip(2);
                resultCode = reader.readInt();
                break;
            case 3:
                reader.skip(2);
                sequence = reader.readLong();
                break;
            case 4:
                reader.skip(2);
                nonce = reader.readLong();
                break;
            default:
                return false;
        }
        return true;
    }

    public boolean verifySignature(String s, PublicKey publicKey) {
        byte[] bytes = CodecUtil.decode(s);
        ByteCursor byteReader2 = new ByteCursor(bytes);
        int sha1Length = byteReader2.readInt();
        byte[] data = byteReader2.readBytes(byteReader2.remaining());
        byte[] buf = YJSDK.YJDecode(data);
        // The decoded buffer is read only up to the length taken from the prefix.
        ByteCursor reader = new ByteCursor(buf, sha1Length);
        int sigLength = reader.readShort();
        if (sigLength < 0 || sigLength >= reader.remaining()) {
            return false;
        }
        byte[] sigBuf = new byte[sigLength];
        reader.readInto(sigBuf, sigLength);
        int bufLength = reader.readShort();
        if (bufLength <= 0 || bufLength != reader.remaining()) {
            return false;
        }
        if (sigLength == 0) {
            if (reader.readInt() == -89828151) {
                int fieldCount = reader.readShort();
                for (int i = 0; i < fieldCount; i++) {
                    if (reader.isEnd()) {
                        break;
                    }
                    int tag = reader.readShort();
                    if (!readField(reader, tag)) {
                        reader.skip(reader.readShort());
                    }
                }
                // accepted when every field is read to the end, with no short read
                return reader.isEnd() && !reader.hasError();
            }
        }
        return false;
    }
}
