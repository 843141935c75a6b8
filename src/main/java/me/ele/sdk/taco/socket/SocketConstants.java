package me.ele.sdk.taco.socket;

/**
 * Timing constants of the socket connection.
 */
public class SocketConstants {
    /**
     * A heartbeat answered within this many ms shortens the delay to the next one by the wait.
     */
    public static final long HEARTBEAT_RESPONSE_WINDOW = 10000L;
    /**
     * Delay (ms) after a heartbeat before its answer is checked.
     */
    public static final long HEARTBEAT_CHECK_DELAY = 10000L;
    /**
     * Unanswered heartbeat checks before the connection is rebuilt.
     */
    public static final int MAX_MISSED_HEARTBEATS = 3;
    /**
     * Heartbeat interval (s) of a signed-in session, the same as HeartConfig's foreground default.
     */
    public static final int DEFAULT_HEARTBEAT_INTERVAL = 180;
    /**
     * Waits (ms) before the 2nd, 3rd, ... connection attempt when the config gives none.
     */
    public static final long[] DEFAULT_RECONNECT_INTERVALS = {1000L, 2000L, 4000L, 8000L, 16000L, 32000L, 60000L};
}
