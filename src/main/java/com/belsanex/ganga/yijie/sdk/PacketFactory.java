package com.belsanex.ganga.yijie.sdk;

public class PacketFactory implements ByteReader {
    private int type;

    public PacketFactory(int type) {
        this.type = type;
    }

    /**
     * Each call builds a new PacketBuffer with this factory's type and loads the given byte
     * range into its payload.
     */
    @Override
    public ReadResult read(final byte[] data, final int offset, final int length) {
        PacketBuffer packetBuffer = new PacketBuffer(this.type);
        packetBuffer.payload = new PacketWriter();
        packetBuffer.payload.load(data, offset, length);
        return packetBuffer;
    }
}
