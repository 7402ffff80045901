package com.belsanex.ganga.yijie.sdk;

import android.content.Context;

import java.util.ArrayList;

public class RequestSender {
    private CommonHttpRequest engine = new CommonHttpRequest();

    /**
     * The builder's bytes are written into a fresh PacketWriter before sending.
     */
    public void send(Context c, boolean returnRaw, RequestBody builder, int opCode, int protocolId, ResponseListener listener) {

        PacketWriter writer = new PacketWriter();
        writer.writeBytes(builder.toBytes());

        engine.send(c, returnRaw, writer, opCode, protocolId, listener);
    }

    /**
     * Bits of n add steps in a fixed order: 1 device register, 2 user info, 4 order info, with step
     * always last. n = 0 sends only step. n = 5 sends device register, order info, then step.
     */
    public void sendWithStep(Context c, int n, boolean returnRaw, PacketStep step, int opCode, int protocolId, ResponseListener listener) {

        ArrayList<PacketStep> steps = new ArrayList<>();

        if ((n & 1) != 0) {
            DeviceRegisterRequest deviceRequest = new DeviceRegisterRequest();
            // The device body is written before the request joins the list.
            deviceRequest.writeBody();
            steps.add(deviceRequest);
        }
        if ((n & 2) != 0) {
            steps.add(new UserInfoRequest());
        }
        if ((n & 4) != 0) {
            steps.add(new DeviceInfoRequest());
        }
        steps.add(step);

        engine.send(c, returnRaw, steps, opCode, protocolId, listener);
    }

    /**
     * Same step selection as sendWithStep. The builder's bytes are wrapped in a SendPacketTask
     * that goes last.
     */
    public void sendWithStepAndRequest(Context c, int n, boolean returnRaw, RequestBody builder, int opCode, int protocolId, ResponseListener listener) {

        PacketWriter writer = new PacketWriter();
        writer.writeBytes(builder.toBytes());

        SendPacketTask task = new SendPacketTask(opCode, writer);

        ArrayList<PacketStep> steps = new ArrayList<>();

        if ((n & 1) != 0) {
            DeviceRegisterRequest deviceRequest = new DeviceRegisterRequest();
            deviceRequest.writeBody();
            steps.add(deviceRequest);
        }
        if ((n & 2) != 0) {
            steps.add(new UserInfoRequest());
        }
        if ((n & 4) != 0) {
            steps.add(new DeviceInfoRequest());
        }
        steps.add(task);

        engine.send(c, returnRaw, steps, opCode, protocolId, listener);
    }

}
