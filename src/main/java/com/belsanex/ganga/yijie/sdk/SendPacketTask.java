/*
 * A request step whose body receives a prepared writer's bytes at construction; reset is
 * overridden to do nothing.
 */
package com.belsanex.ganga.yijie.sdk;

public class SendPacketTask extends BaseRequest {
    public SendPacketTask(int opCode, PacketWriter request) {
        super(opCode);

        this.getBody().writeBytes(request.toByteArray());
    }
    
    @Override
    public void reset() {
    }
}
