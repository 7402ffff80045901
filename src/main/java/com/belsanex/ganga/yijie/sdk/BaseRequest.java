package com.belsanex.ganga.yijie.sdk;

/**
 * A step whose value is its own body: prepare writes [u16 type][u32 length][body].
 */
public abstract class BaseRequest extends PacketStep {
    private PacketWriter body = new PacketWriter();

    public BaseRequest(int type) {
        super(type);
    }

    public PacketWriter getBuilder() {
        return body;
    }

    public PacketWriter getBody() {
        return body;
    }

    @Override
    public void prepare(PacketWriter out) {
        byte[] bytes = body.toByteArray();
        apply(out, bytes.length);
        out.writeBytes(bytes);
    }

    public void writeBody() {
    }

    public void onResult() {
    }

    public void handleResponse() {
    }
}
