package com.letv.chat.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.chat.callback.IChatIOCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LetvChatClientManagerTest {

    /** One packet as the chat server frames it: CMD|FLAG|LEN|FROM|TO|SEQ|RES1|RES2, then the body. */
    private static byte[] packet(int cmd, int from, int to, String body) {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // 2+2+4+4+4+4+2+2 = 24 header bytes, in ByteBuffer's default big-endian order. LEN counts
        // the UTF-8 bytes of the body, not its characters.
        return ByteBuffer.allocate(24 + bytes.length).putShort((short) cmd).putShort((short) 0)
                .putInt(bytes.length).putInt(from).putInt(to).putInt(0).putShort((short) 0).putShort((short) 0)
                .put(bytes).array();
    }

    private static final class Packet {
        int cmd;
        int from;
        String body;
    }

    /**
     * Reads one packet in the same layout. readFully blocks until the whole body has come, and the
     * socket timeout bounds that wait.
     */
    private static Packet read(DataInputStream in) throws Exception {
        Packet p = new Packet();
        // readShort is signed, so a command above 32767 would come back negative. The commands
        // used here all fit.
        p.cmd = in.readShort();
        in.readShort();
        int len = in.readInt();
        p.from = in.readInt();
        in.readInt();
        in.readInt();
        in.readInt();
        byte[] body = new byte[len];
        in.readFully(body);
        p.body = new String(body, StandardCharsets.UTF_8);
        return p;
    }

    /**
     * Packets of any other command are read and dropped until one with cmd arrives.
     */
    private static Packet readCmd(DataInputStream in, int cmd) throws Exception {
        Packet p;
        do {
            p = read(in);
        } while (p.cmd != cmd);
        return p;
    }

    @Test
    public void joinsRoomReceivesMessageAndAcknowledgesIt() throws Exception {
        final BlockingQueue<String> events = new ArrayBlockingQueue<>(10);
        LetvChatClientManager client = new LetvChatClientManager(new IChatIOCallback() {
            public void onReceiveBroadcastMsg() {
            }

            public void onRecevieChatMsg(String message) {
                events.add("msg " + message);
            }

            public void onJoinChat(int resultCode, String reason, String content) {
                events.add("join " + resultCode + " " + reason + " " + content);
            }

            public void onExitJoinChat(boolean exit) {
                events.add("exit " + exit);
            }
        });
        // Backlog 1 on the loopback address, for the one client. The accept timeout makes the test
        // fail after 10 s rather than hang if the client never connects.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(10000);
            client.startConnectServer(server.getInetAddress().getHostAddress(), server.getLocalPort(), "42",
                    2, "1.0");
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(10000);
                DataInputStream in = new DataInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();

                // Command 261 carries the join request. Its body must hold the room, client type
                // and version given to startConnectServer, with room "42" as a number.
                JSONObject join = JSON.parseObject(readCmd(in, 261).body);
                assertEquals(42, join.getIntValue("roomId"));
                assertEquals(2, join.getIntValue("cType"));
                assertEquals("1.0", join.getString("cVersion"));

                // The code, msg and vtkey of the 262 reply reach onJoinChat as resultCode, reason
                // and content.
                out.write(packet(262, 0, 0, "{\"code\":0,\"msg\":\"ok\",\"vtkey\":\"k1\"}"));
                out.flush();
                assertEquals("join 0 ok k1", events.poll(10, TimeUnit.SECONDS));
                assertTrue(client.isConnected());

                // A 1025 packet to room 42 reaches onRecevieChatMsg. The client answers it with a
                // 1026 packet whose FROM and body roomId are the room.
                out.write(packet(1025, 7, 42, "hello"));
                out.flush();
                assertEquals("msg hello", events.poll(10, TimeUnit.SECONDS));
                Packet ack = readCmd(in, 1026);
                assertEquals(42, ack.from);
                assertEquals(42, JSON.parseObject(ack.body).getIntValue("roomId"));
            }
        } finally {
            // The exit event is polled only after both sockets are closed and the client is
            // disconnected.
            client.disConnectServer();
            client.unRegisterCallback();
        }
        assertEquals("exit true", events.poll(10, TimeUnit.SECONDS));
    }
}
