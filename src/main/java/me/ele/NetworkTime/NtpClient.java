/*
 * Gets the time from an NTP server in one UDP exchange and ties it to an elapsed-realtime tick.
 * requestTime does the whole exchange under the object lock. It rejects answers whose root delay
 * or root distance exceed the caller's limits, and only after that does it store any result. The
 * getters read those stored fields. hasResult turns true after the first successful request, and
 * the values stay until another request succeeds. A current time then follows as getNtpTime plus
 * the elapsed realtime passed since getNtpTimeReference.
 */
package me.ele.NetworkTime;

import android.os.SystemClock;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import me.ele.NetworkTime.exception.InvalidNtpServerResponseException;

/**
 * SNTP client (RFC 4330): one request to the server's port 123; the result is the server time, the
 * elapsed-realtime it refers to, the round trip and the clock offset ("delay" here).
 */
class NtpClient {

    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;
    /**
     * Byte offsets within the 48-byte NTP header. Root delay and dispersion take 4 bytes each;
     * each timestamp takes 8 bytes, a 32-bit second count followed by a 32-bit fraction.
     */
    private static final int INDEX_ROOT_DELAY = 4;
    private static final int INDEX_ROOT_DISPERSION = 8;
    private static final int INDEX_ORIGINATE_TIME = 24;
    private static final int INDEX_RECEIVE_TIME = 32;
    private static final int INDEX_TRANSMIT_TIME = 40;
    /** seconds from 1900-01-01 to 1970-01-01 */
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    /**
     * Volatile and written last in requestTime, so a thread that reads true also sees the fields
     * stored before it.
     */
    private volatile boolean hasResult;
    private long ntpTime;
    /**
     * elapsedRealtime in ms at the moment the reply arrived; ntpTime is the server's time at that
     * same moment.
     */
    private long ntpTimeReference;
    private long roundTripTime;
    /**
     * Estimated clock offset in ms, server minus local; it is positive when the local clock is
     * behind.
     */
    private long delay;

    synchronized void requestTime(String host, float rootDistanceLimit, float rootDelayLimit, int sampleCount, int timeoutMs) throws IOException {
        // The timeout bounds receive. With no reply in time, receive throws
        // SocketTimeoutException, the finally block closes the socket, and earlier results are
        // kept.
        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setSoTimeout(timeoutMs);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, NTP_PORT);
            // The mode goes in the low 3 bits and the version in the next 3, so 3 | (3 << 3) = 27;
            // the leap-indicator bits stay 0.
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);
            long requestTime = System.currentTimeMillis();
            // The round trip is measured on elapsedRealtime, which does not jump when the wall
            // clock is changed; only the wall time goes into the packet.
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimeStamp(buffer, INDEX_TRANSMIT_TIME, requestTime);
            socket.send(request);

            // The request buffer is reused for the reply, so every field read below is the
            // server's.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // The local arrival time is derived from the monotonic interval, so a wall-clock
            // change during the exchange does not skew it.
            long responseTime = requestTime + (responseTicks - requestTicks);

            // Both values are in ms (see readFixed), so the limits are compared as ms too.
            float rootDelay = readFixed(buffer, INDEX_ROOT_DELAY);
            float rootDispersion = readFixed(buffer, INDEX_ROOT_DISPERSION);
            if (rootDelay > rootDelayLimit) {
                throw new InvalidNtpServerResponseException("Invalid response from NTP server %s. Root delay %f exceeds limit %f", host, rootDelay, rootDelayLimit);
            }
            // Root distance is half the root delay plus the dispersion; for example, a delay of 40
            // and a dispersion of 15 give 35.
            if (rootDelay / 2 + rootDispersion > rootDistanceLimit) {
                throw new InvalidNtpServerResponseException("Invalid response from NTP server %s. Root distance %f exceeds limit %f", host, rootDelay / 2 + rootDispersion, rootDistanceLimit);
            }
            // Per SNTP, the originate field is our transmit stamp echoed back. Receive and
            // transmit are stamps from the server's clock.
            long originateTime = readTimeStamp(buffer, INDEX_ORIGINATE_TIME);
            long receiveTime = readTimeStamp(buffer, INDEX_RECEIVE_TIME);
            long transmitTime = readTimeStamp(buffer, INDEX_TRANSMIT_TIME);

            // Example: the request goes out at 1000 and the reply comes 120 ms later, so
            // responseTime is 1120; server receive is 1600, transmit 1610 and originate 1000. The
            // round trip is 120 - 10 = 110, delay is (600 + (1610 - 1120)) / 2 = 545, and ntpTime
            // is 1120 + 545 = 1665, which is the server's 1610 plus half the round trip.
            roundTripTime = (responseTicks - requestTicks) - (transmitTime - receiveTime);
            delay = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
            ntpTime = responseTime + delay;
            ntpTimeReference = responseTicks;
            hasResult = true;
        } finally {
            socket.close();
        }
    }

    boolean hasResult() {
        return hasResult;
    }

    long getNtpTime() {
        return ntpTime;
    }

    long getNtpTimeReference() {
        return ntpTimeReference;
    }

    long getRoundTripTime() {
        return roundTripTime;
    }

    long getDelay() {
        return delay;
    }

    /**
     * Reads a big-endian unsigned 32-bit value from 0 to 2^32-1. The first byte is widened to long
     * before the << 24, so a set high bit cannot make the result negative.
     */
    private static long read32(byte[] buffer, int offset) {
        return ((long) (buffer[offset] & 0xff) << 24) | ((buffer[offset + 1] & 0xff) << 16)
                | ((buffer[offset + 2] & 0xff) << 8) | (buffer[offset + 3] & 0xff);
    }

    /** 16.16 fixed-point seconds, as milliseconds */
    private static float readFixed(byte[] buffer, int offset) {
        // One second is 2^16 units, so dividing by 65.536 gives ms; for example, 0x00010000
        // becomes 1000.
        return read32(buffer, offset) / 65.536f;
    }

    private static long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        // The fraction counts 1/2^32 of a second, so fraction * 1000 / 2^32 gives ms; 0x80000000
        // gives 500.
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    private static void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        // Moves to the 1900-based NTP count: 70 years of 365 days plus 17 leap days (1904 to 1968)
        // is 25567 days × 86400 = 2208988800 s.
        seconds += OFFSET_1900_TO_1970;
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds);
        // For example, 500 ms becomes 0x80000000. Only its upper three bytes are written.
        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        // The lowest fraction byte gets a random value instead of the computed one.
        buffer[offset] = (byte) (Math.random() * 255.0);
    }
}
