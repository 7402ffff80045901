package com.belsanex.ganga.yijie.sdk;

/**
 * A step whose value is its own body: prepare writes [u16 type][u32 length][body].
 */
public abstract class BaseRequest extends PacketStep {
    private RequestBuilder3 body = new RequestBuilder3();

    public BaseRequest(int type) {
        super(type);
    }

    public RequestBuilder3 getBuilder() {
        return body;
    }

    public RequestBuilder3 getBody() {
        return body;
    }

    @Override
    public void prepare(RequestBuilder3 out) {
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
