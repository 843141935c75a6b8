/*
 * Builds and serialises socket frames. A caller takes a number from nextSeq, constructs the
 * packet, may set the ack bit with withFlag, and writes toByteBuffer. Cmd maps command numbers to
 * names and back, returning null for an unknown number.
 */
package me.ele.sdk.taco.socket;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One frame of the push socket: a 20-byte header of five big-endian ints (ver, flags, seq, cmd,
 * len) and a protobuf body (payload.Payload) of len bytes. An answer carries the seq of its
 * request, so seq is also the id under which a request waits for its answer.
 */
public class TacoPacket {

    /**
     * Flag bit of a request whose answer is awaited (kept and resent until it comes).
     */
    public static final int FLAG_ACK = 1;

    /**
     * Starts at the low 16 bits of the clock, so numbers likely differ after a restart.
     * incrementAndGet keeps them unique across threads and wraps to negative after
     * Integer.MAX_VALUE.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.currentTimeMillis() & 0xffff));

    public int ver;
    public int flags;
    public int seq;
    /**
     * The constructor sets id equal to seq.
     */
    public int id;
    public int cmd;
    /**
     * len holds the value given to the constructor; toByteBuffer writes the body's actual length
     * instead.
     */
    public int len;
    public byte[] body;
    private long timestamp;
    private transient boolean restored;

    public TacoPacket(int ver, int flags, int seq, int cmd, int len, byte[] body) {
        this.ver = ver;
        this.flags = flags;
        this.seq = seq;
        this.id = seq;
        this.cmd = cmd;
        this.len = len;
        this.body = body;
    }

    public static int nextSeq() {
        return SEQ.incrementAndGet();
    }

    public TacoPacket withFlag() {
        // Sets the bit in place and returns this for chaining; a second call changes nothing.
        flags |= FLAG_ACK;
        return this;
    }

    public boolean needAck() {
        return (flags & FLAG_ACK) != 0;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Marks a packet read back from the ack cache after a restart.
     */
    public void markRestored() {
        restored = true;
    }

    public ByteBuffer toByteBuffer() {
        int length = body == null ? 0 : body.length;
        // The header is five 4-byte ints, 20 bytes. For example, a 12-byte body gives a 32-byte
        // buffer, and a null body gives a 20-byte buffer with length 0.
        ByteBuffer buffer = ByteBuffer.allocate(20 + length);
        buffer.putInt(ver).putInt(flags).putInt(seq).putInt(cmd).putInt(length);
        if (length > 0) {
            buffer.put(body);
        }
        // Returned with its position at the end, so a caller must flip it before reading or
        // writing it out.
        return buffer;
    }

    public enum Cmd {
        HEARTBEAT_REQ(1),
        HEARTBEAT_RESP(2),
        SIGNIN_REQ(3),
        SIGNIN_RESP(4),
        MSG_NOTIFY(5),
        MSG_ACK_REQ(6),
        MSG_ACK_RESP(7),
        NOTIFICATION_NOTIFY(8),
        NOTIFICATION_ACK_REQ(9),
        NOTIFICATION_ACK_RESP(10),
        MESSAGE_NOTIFY(11),
        MESSAGE_ACK_REQ(12),
        MESSAGE_ACK_RESP(13),
        OPEN_ACK_REQ(14),
        OPEN_ACK_RESP(15),
        RESHARD_REQ(16),
        SERV_CMD_REQ(17),
        SERV_CMD_RESP(18),
        PROTOCOL_ERR(19),
        CONNECTION_ERR(20);

        public final int cmd;

        Cmd(int cmd) {
            this.cmd = cmd;
        }

        public static boolean match(int cmd) {
            // True only for the numbers 1 to 20 listed above, found by a linear search.
            return valueOf(cmd) != null;
        }

        /**
         * The command of a number, null for an unknown one.
         */
        public static Cmd valueOf(int cmd) {
            for (Cmd value : values()) {
                if (value.cmd == cmd) {
                    return value;
                }
            }
            return null;
        }

        public static String name(int cmd) {
            Cmd value = valueOf(cmd);
            // An unknown number prints as itself; for example, 42 gives "42".
            return value == null ? String.valueOf(cmd) : value.name();
        }
    }
}
