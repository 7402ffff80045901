package com.belsanex.ganga.yijie.sdk;

public class PacketFactory implements ByteReader {
    private int packetSize;

    public PacketFactory(int packetSize) {
        this.packetSize = packetSize;
    }

    /**
     * Each call builds a new PacketBuffer with this factory's packetSize and loads the given byte
     * range into its payload.
     */
    @Override
    public ReadResult read(final byte[] data, final int offset, final int length) {
        PacketBuffer packetBuffer = new PacketBuffer(this.packetSize);
        packetBuffer.payload = new PacketWriter();
        packetBuffer.payload.load(data, offset, length);
        return packetBuffer;
    }
}
