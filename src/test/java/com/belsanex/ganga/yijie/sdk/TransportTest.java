/*
 * Sends one request through RequestSender to a local HttpServer and checks the decoded reply, and
 * also checks the network-error path when nothing listens. The handler's answer method decodes the
 * request frame with YJSDK, asserts its header and echoes the request's fields inside a reply TLV.
 * The callback writes into reply, and awaitReply polls that array while running the main looper,
 * because the callback must run on the main thread.
 */
package com.belsanex.ganga.yijie.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsanex.cn.ganga.code.YJSDK;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One request out through RequestSender and HttpTask, its reply back through PacketDecoder. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    /**
     * Holds the callback's success flag, its text, and the unsigned short it read. reply[0] stays
     * null until the callback has run.
     */
    private final String[] reply = new String[3];

    @Test
    public void requestFrameGoesOutAndTheReplyTlvComesBack() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fs/service", exchange -> {
            byte[] answer = answer(exchange.getRequestBody().readAllBytes());
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            // payServerUrl is static; pointing it at this server makes RequestSender send its
            // request here.
            SdkConfig.payServerUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/fs/service";
            RequestBody body = new RequestBody();
            // The server reads these as the channel short and the name string, after the type and
            // an int.
            body.writeShort(7);
            body.writeString("alice");
            // 86 reaches the server as the frame's type, which is why it comes first in
            // "86:7:alice". 87 is the tag that answer writes for the reply data the decoder hands
            // back.
            new RequestSender().sendWithStepAndRequest(RuntimeEnvironment.getApplication(), 0, false, body, 86, 87,
                    (success, data, message) -> {
                        assertTrue(Looper.myLooper() == Looper.getMainLooper());
                        reply[0] = String.valueOf(success);
                        reply[1] = success ? data.getText() : message;
                        reply[2] = success ? String.valueOf(data.getUnsignedShort()) : "";
                    });
            awaitReply();
            assertEquals("true", reply[0]);
            assertEquals("86:7:alice", reply[1]);
            assertEquals("1", reply[2]);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unreachableServerGivesNetworkError() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a port with nothing listening, so
        // the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SdkConfig.payServerUrl = "http://127.0.0.1:" + closedPort + "/fs/service";
        new RequestSender().sendWithStepAndRequest(RuntimeEnvironment.getApplication(), 0, false, new RequestBody(), 86, 87,
                (success, data, message) -> {
                    reply[0] = String.valueOf(success);
                    reply[1] = message;
                });
        awaitReply();
        assertEquals("false", reply[0]);
        assertEquals("networkerror", reply[1]);
    }

    private void awaitReply() throws InterruptedException {
        // Runs up to 500 rounds of 10 ms, about 5 s in all. Each round runs queued main-looper
        // work so a posted callback can execute, and the loop stops as soon as reply[0] is set.
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Decodes the request frame (one step) and answers TLV 87 {str echo, u16 1} plus an unknown TLV. */
    private static byte[] answer(byte[] request) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(request));
        // The request header the client must write: a fixed int, the short 2220 and the byte 1.
        // Then come the plain length and the encoded body.
        assertEquals(0x8eef9fe1, in.readInt());
        assertEquals(2220, in.readUnsignedShort());
        assertEquals(1, in.readUnsignedByte());
        int plainLen = in.readInt();
        DataInputStream plain = new DataInputStream(new ByteArrayInputStream(YJSDK.YJDecode(in.readAllBytes())));
        // The plain body must be longer than the 2-byte type and the 4-byte int that are read
        // first.
        assertTrue(plainLen > 6);
        int type = plain.readUnsignedShort();
        plain.readInt();
        short channel = plain.readShort();
        String name = plain.readUTF();

        ByteArrayOutputStream tlvs = new ByteArrayOutputStream();
        DataOutputStream t = new DataOutputStream(tlvs);
        // A TLV with tag 3, length 2 and value 0 comes first, so the decoder must skip a tag it
        // was not asked for before it reaches 87.
        t.writeShort(3);
        t.writeInt(2);
        t.writeShort(0);
        byte[] text = (type + ":" + channel + ":" + name).getBytes("UTF-8");
        t.writeShort(87);
        // The length covers the 2-byte text length, the text bytes and the trailing short 1. For
        // example, "86:7:alice" is 10 bytes, giving a length of 14.
        t.writeInt(2 + text.length + 2);
        t.writeShort(text.length);
        t.write(text);
        t.writeShort(1);

        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        DataOutputStream f = new DataOutputStream(frame);
        // The reply header is an int, the byte 2 and the plain TLV length, followed by the encoded
        // TLVs.
        f.writeInt(0x8915);
        f.writeByte(2);
        f.writeInt(tlvs.size());
        f.write(YJSDK.YJEncode(tlvs.toByteArray()));
        return frame.toByteArray();
    }
}
