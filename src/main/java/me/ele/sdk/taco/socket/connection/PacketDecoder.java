/*
 * Splits a byte stream into TacoPackets, each a 20-byte header of five ints (version, flags,
 * sequence, command, body length) followed by the body. The header and body buffers keep their
 * contents between decode() calls, so a packet split over several chunks is assembled piece by
 * piece; consumed records how far into the current chunk decoding has reached.
 */
package me.ele.sdk.taco.socket.connection;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

import me.ele.sdk.taco.socket.TacoPacket;

class PacketDecoder {

    private int consumed;

    interface PacketListener {

        void onPacket(TacoPacket packet) throws Exception;

    }

    private ByteBuffer header = ByteBuffer.allocate(20);

    private ByteBuffer body;


    /**
     * Passes every complete packet in data to the listener; a trailing partial packet stays
     * buffered for the next call.
     */
    public void decode(byte[] data, PacketListener packetListener) throws Exception {
        consumed = 0;
        TacoPacket packet = decodePacket(consumed, data);
        while (packet != null) {
            packetListener.onPacket(packet);
            packet = decodePacket(consumed, data);
        }
    }

    private TacoPacket decodePacket(int start, byte[] data) throws IOException {
        int available = data.length - start;
        if (available == 0) return null;

        int headerLen = 0;
        // body is non-null only while a body is half read; the header then already holds all 20
        // bytes and is read again from the start.
        if (body == null) {
            int left = header.capacity() - header.position();
            // For example, a 12-byte chunk fills header positions 0 to 11 and returns null; the
            // next chunk supplies the remaining 8 bytes first.
            headerLen = Math.min(left, data.length - start);
            consumed = start + headerLen;
            header.put(data, start, headerLen);
            if (header.hasRemaining()) return null;
        }

        ((Buffer) header).rewind();

        int ver = header.getInt(); // ver
        int flags = header.getInt(); // flags
        int seq = header.getInt(); // seq

        int cmd = header.getInt();// cmd
        int len = header.getInt(); // len

        // Lengths outside 0 to 4096 reset the header and fail the stream.
        if (len < 0 || len > 4 * 1024) {
            ((Buffer) header).clear();
            throw new IOException("invalid data");
        }

        byte[] body = readBody(data, start + headerLen, len);

        // Body incomplete: the header is kept for the next chunk and cleared only once the body is
        // whole.
        if (body == null) return null;

        ((Buffer) header).clear();

        if (!TacoPacket.Cmd.match(cmd)) throw new IOException("invalid cmd");


        return new TacoPacket(ver, flags, seq, cmd, len, body);
    }


    private byte[] readBody(byte[] data, int start, int len) throws IOException {
        if (len == 0) return new byte[]{};
        if (body == null) {
            body = ByteBuffer.allocate(len);
        } else if (body.capacity() != len) {
            throw new IOException("body length not match");
        }
        int left = body.capacity() - body.position();
        int available = data.length - start;

        int count = Math.min(left, available);
        consumed = start + count;
        body.put(data, start, count);

        if (!body.hasRemaining()) {
            // Copies the filled buffer and clears body so the next decodePacket starts a new
            // header.
            byte[] result = Arrays.copyOf(body.array(), len);
            body = null;
            return result;
        } else {
            return null;
        }
    }

}
