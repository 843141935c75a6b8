/*
 * Feeds ReceiveThread a stream of three framed packets, delivered at most seven bytes per read,
 * and checks both the events its listener reports and the error that ends reading. frame
 * serializes each TacoPacket with a fresh sequence number into one shared buffer, and Trickle
 * replays that buffer in small chunks. The reader runs on its own thread, so events go into a
 * thread-safe list and the ending error is handed over through a blocking queue. The input is set
 * before the thread starts.
 */
package me.ele.sdk.taco.socket.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.protobuf.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import me.ele.sdk.taco.socket.TacoPacket;
import me.ele.sdk.taco.socket.exception.InvalidTokenException;
import payload.Payload;

/**
 * The push socket's reader: frames (20-byte header + protobuf body) split across reads are put back
 * together; a sign-in answer reports the connection, a notification is handed on, and an answer with
 * the code INVALID_TOKEN ends reading with InvalidTokenException (ConnectionThread then signs up again).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiveThreadTest {

    @Test
    public void splitFramesAreDecodedAndErrorCodesEndReading() throws Exception {
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        // A SUCCESS sign-in answer should produce exactly one connected event.
        frame(wire, TacoPacket.Cmd.SIGNIN_RESP, Payload.SignInResponse.newBuilder().setCode(Payload.ErrCode.SUCCESS).build().toByteArray());
        frame(wire, TacoPacket.Cmd.NOTIFICATION_NOTIFY, Payload.Notification.newBuilder().setId("n-1").setTitle("t")
                .setPayload(ByteString.copyFromUtf8("{\"alert\":\"hello\"}")).build().toByteArray());
        // The third frame carries INVALID_TOKEN, and its reason text is expected to become the
        // exception's message.
        frame(wire, TacoPacket.Cmd.MESSAGE_ACK_RESP, Payload.MessageAckResponse.newBuilder()
                .setCode(Payload.ErrCode.INVALID_TOKEN).setReason("token unknown").build().toByteArray());

        final List<String> events = new CopyOnWriteArrayList<>();
        final LinkedBlockingQueue<Exception> errors = new LinkedBlockingQueue<>();
        // Only the callbacks that add to events matter here; onPacket and onData stay empty, so
        // raw frames don't appear in the expected list.
        ReceiveThread reader = new ReceiveThread(new ReceiveThread.Listener() {
            public void onConnected() { events.add("connected"); }
            public void onPacket(TacoPacket packet) { }
            public void onMessage(Payload.Message message) { events.add("message " + message.getId()); }
            public void onNotification(Payload.Notification n) { events.add("notification " + n.getId() + " " + n.getPayload().toStringUtf8()); }
            public void onRawMessage(Payload.RawMessage rawMessage) { events.add("raw " + rawMessage.getId()); }
            public void onData(byte[] bytes, int length) { }
            public void onSignInFailed() { events.add("sign-in failed"); }
            public void onHeartbeat() { events.add("heartbeat"); }
        }, errors::add);
        // A chunk of 7 bytes is smaller than the 20-byte header, so every header is split across
        // reads and the reader has to join partial frames.
        reader.setInput(new Trickle(wire.toByteArray(), 7));
        reader.start();

        // poll returns null after ten seconds, and the instanceof check below then fails with
        // "null" as its message.
        Exception error = errors.poll(10, TimeUnit.SECONDS);
        reader.close();
        assertTrue(String.valueOf(error), error instanceof InvalidTokenException);
        assertEquals("token unknown", error.getMessage());
        // The exact list shows that frames were handled in wire order and that no message, raw
        // message, heartbeat or sign-in failure was reported.
        assertEquals("[connected, notification n-1 {\"alert\":\"hello\"}]", events.toString());
    }

    private static void frame(ByteArrayOutputStream wire, TacoPacket.Cmd cmd, byte[] body) {
        // The first two constructor arguments are 0, and the length field equals body.length so
        // that each frame's body boundary matches its bytes.
        byte[] bytes = new TacoPacket(0, 0, TacoPacket.nextSeq(), cmd.cmd, body.length, body).toByteBuffer().array();
        wire.write(bytes, 0, bytes.length);
    }

    /** A socket stream that delivers at most `chunk` bytes per read. */
    private static final class Trickle extends InputStream {
        private final ByteArrayInputStream in;
        private final int chunk;

        Trickle(byte[] data, int chunk) {
            this.in = new ByteArrayInputStream(data);
            this.chunk = chunk;
        }

        @Override
        public int read() {
            // Single-byte reads pass straight through; only bulk reads are capped.
            return in.read();
        }

        @Override
        public int read(byte[] b, int off, int len) {
            // Capping len at chunk makes every bulk read return at most 7 bytes, even when more
            // are available.
            return in.read(b, off, Math.min(len, chunk));
        }
    }
}
