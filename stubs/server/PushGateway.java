// Stand-in for the push gateway: the TCP server the push socket (me/ele/sdk/taco/socket) signs in to and gets its pushes from, in the frames of payload.proto; it runs with the backend stand-in, on the port after the server's.
package server;

import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import payload.Payload;

import static server.AppRoutes.text;

/**
 * A frame is a 20-byte header of five big-endian ints (ver, flags, seq, cmd, len) and a payload.Payload body of len
 * bytes; an answer carries the seq of its request. SIGNIN_REQ {appkey, token} is answered SUCCESS for a token signed up
 * (PushRoutes) under that app key, INVALID_APP or INVALID_TOKEN otherwise; the signed-in socket then gets each push
 * queued for its token (NOTIFICATION_NOTIFY or MESSAGE_NOTIFY) and each one published later (PushRoutes
 * /standin/taco/push). HEARTBEAT_REQ is answered HEARTBEAT_RESP; an ack {id} of a notification, a message or a raw
 * message drops that push from the queue (answered INVALID_MSG_ID when it isn't queued); OPEN_ACK_REQ is answered
 * SUCCESS. A reshard or a server-command answer needs no answer.
 */
final class PushGateway {

    /** Header flags the client writes: the ASCII bytes "TACO". */
    private static final int FLAGS = 0x5441434f;
    private static final int HEARTBEAT_REQ = 1, HEARTBEAT_RESP = 2, SIGNIN_REQ = 3, SIGNIN_RESP = 4, MSG_ACK_REQ = 6,
            MSG_ACK_RESP = 7, NOTIFICATION_NOTIFY = 8, NOTIFICATION_ACK_REQ = 9, NOTIFICATION_ACK_RESP = 10,
            MESSAGE_NOTIFY = 11, MESSAGE_ACK_REQ = 12, MESSAGE_ACK_RESP = 13, OPEN_ACK_REQ = 14, OPEN_ACK_RESP = 15;

    private static final AtomicInteger SEQ = new AtomicInteger();
    /** Open connections -> the token they signed in with ("" before sign-in). */
    private static final Map<Socket, String> SESSIONS = new ConcurrentHashMap<>();
    private static ServerSocket server;

    private PushGateway() {
    }

    /** Listens on 127.0.0.1:port. */
    static synchronized void start(int port) throws IOException {
        final ServerSocket listening = new ServerSocket(port, 50, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));
        server = listening;
        daemon("push-gateway", () -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    SESSIONS.put(socket, "");
                    daemon("push-gateway-session", () -> serve(socket));
                } catch (IOException closed) {
                    // stopped
                }
            }
        });
    }

    static synchronized void stop() {
        if (server != null) {
            close(server);
            SESSIONS.keySet().forEach(PushGateway::close);
            SESSIONS.clear();
            server = null;
        }
    }

    static int port() {
        return server == null ? -1 : server.getLocalPort();
    }

    static boolean online(String token) {
        return token != null && SESSIONS.containsValue(token);
    }

    /** Sends a push to the sockets signed in with this token (called under the PushRoutes lock). */
    static void deliver(String token, JsonObject push) {
        SESSIONS.forEach((socket, t) -> {
            if (t.equals(token)) {
                try {
                    notify(socket, push);
                } catch (IOException gone) {
                    // the push stays queued until it is acknowledged
                }
            }
        });
    }

    private static void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                in.readInt(); // ver
                in.readInt(); // flags
                int seq = in.readInt();
                int cmd = in.readInt();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                answer(socket, seq, cmd, body);
            }
        } catch (IOException closed) {
            // the client went away
        } finally {
            SESSIONS.remove(socket);
            close(socket);
        }
    }

    private static void answer(Socket socket, int seq, int cmd, byte[] body) throws IOException {
        String token = SESSIONS.get(socket);
        switch (cmd) {
            case HEARTBEAT_REQ:
                write(socket, seq, HEARTBEAT_RESP, new byte[0]);
                break;
            case SIGNIN_REQ:
                signIn(socket, seq, Payload.SignInRequest.parseFrom(body));
                break;
            case MSG_ACK_REQ:
                write(socket, seq, MSG_ACK_RESP, Payload.RawMessageAckResponse.newBuilder()
                        .setCode(ack(token, Payload.RawMessageAckRequest.parseFrom(body).getId())).build().toByteArray());
                break;
            case NOTIFICATION_ACK_REQ:
                write(socket, seq, NOTIFICATION_ACK_RESP, Payload.NotificationAckResponse.newBuilder()
                        .setCode(ack(token, Payload.NotificationAckRequest.parseFrom(body).getId())).build().toByteArray());
                break;
            case MESSAGE_ACK_REQ:
                write(socket, seq, MESSAGE_ACK_RESP, Payload.MessageAckResponse.newBuilder()
                        .setCode(ack(token, Payload.MessageAckRequest.parseFrom(body).getId())).build().toByteArray());
                break;
            case OPEN_ACK_REQ:
                write(socket, seq, OPEN_ACK_RESP, Payload.OpenAckResponse.newBuilder()
                        .setCode(Payload.ErrCode.SUCCESS).build().toByteArray());
                break;
            default:
                break;
        }
    }

    private static void signIn(Socket socket, int seq, Payload.SignInRequest request) throws IOException {
        synchronized (PushRoutes.class) {
            JsonObject device = PushRoutes.device(request.getToken());
            Payload.ErrCode code = device == null ? Payload.ErrCode.INVALID_TOKEN
                    : !request.getAppkey().equals(text(device, "app_key")) ? Payload.ErrCode.INVALID_APP
                    : Payload.ErrCode.SUCCESS;
            write(socket, seq, SIGNIN_RESP, Payload.SignInResponse.newBuilder().setCode(code)
                    .setReason(code == Payload.ErrCode.SUCCESS ? "" : code.name().toLowerCase()).build().toByteArray());
            if (code == Payload.ErrCode.SUCCESS) {
                SESSIONS.put(socket, request.getToken());
                for (JsonObject push : PushRoutes.queued(request.getToken())) {
                    notify(socket, push);
                }
            }
        }
    }

    private static Payload.ErrCode ack(String token, String id) {
        return PushRoutes.ack(token, id) ? Payload.ErrCode.SUCCESS : Payload.ErrCode.INVALID_MSG_ID;
    }

    /** A queued push (PushRoutes' form) as the frame the client reads. */
    private static void notify(Socket socket, JsonObject push) throws IOException {
        JsonObject meta = push.getAsJsonObject("meta");
        Payload.Meta m = Payload.Meta.newBuilder().setMsgTypeValue(meta.get("type").getAsInt()).setAlias(text(meta, "alias")).build();
        ByteString payload = ByteString.copyFromUtf8(text(push, "payload"));
        if (push.get("notification").getAsBoolean()) {
            JsonObject ext = push.getAsJsonObject("ext");
            write(socket, SEQ.incrementAndGet(), NOTIFICATION_NOTIFY, Payload.Notification.newBuilder()
                    .setId(text(push, "id")).setTitle(text(push, "title")).setAlert(text(push, "alert"))
                    .setExt(Payload.Notification.Ext.newBuilder().setPic(text(ext, "pic")).setSound(text(ext, "sound")))
                    .setTopic(text(push, "topic")).setPayload(payload).setMeta(m).build().toByteArray());
        } else {
            write(socket, SEQ.incrementAndGet(), MESSAGE_NOTIFY, Payload.Message.newBuilder()
                    .setId(text(push, "id")).setTopic(text(push, "topic")).setPayload(payload).setMeta(m).build().toByteArray());
        }
    }

    private static void write(Socket socket, int seq, int cmd, byte[] body) throws IOException {
        ByteBuffer frame = ByteBuffer.allocate(20 + body.length);
        frame.putInt(0).putInt(FLAGS).putInt(seq).putInt(cmd).putInt(body.length).put(body);
        synchronized (socket) {
            socket.getOutputStream().write(frame.array());
        }
    }

    private static void daemon(String name, Runnable run) {
        Thread t = new Thread(run, name);
        t.setDaemon(true);
        t.start();
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
