/*
 * Counts attempts since the last sign-in and turns the count into a wait. markSignedIn resets the
 * count, so the next attempt connects at once.
 */
package me.ele.sdk.taco.socket.session;

import me.ele.sdk.taco.socket.SocketConstants;

/**
 * Connection attempts of one socket session: each attempt after the first waits the next of the
 * configured reconnect intervals (ms, the last one repeating; SocketConstants' table when none are
 * configured) until a sign-in succeeds.
 */
public class SessionState {

    private final long[] reconnectIntervals;
    private int attempts = 0;

    public SessionState(long[] reconnectIntervals) {
        this.reconnectIntervals = reconnectIntervals == null || reconnectIntervals.length == 0
                ? SocketConstants.DEFAULT_RECONNECT_INTERVALS : reconnectIntervals;
    }

    /**
     * Seconds to wait before this connection attempt.
     */
    public synchronized long getConnectDelay() {
        // Every call counts as an attempt, so call it exactly once per connection attempt.
        int attempt = attempts++;
        if (attempt == 0) {
            return 0L;
        }
        // With the default table, attempt 1 uses 1000 ms and attempt 3 uses 4000 ms. Attempt 7 and
        // every later one stay at the last entry, 60000 ms.
        long millis = reconnectIntervals[Math.min(attempt - 1, reconnectIntervals.length - 1)];
        // Truncates to whole seconds, so 1500 ms gives 1 and anything under 1000 gives 0.
        return Math.max(0L, millis / 1000L);
    }

    public synchronized void markSignedIn() {
        attempts = 0;
    }

    /**
     * Always the constant, 180 s, whatever the session.
     */
    public int getHeartbeatInterval() {
        return SocketConstants.DEFAULT_HEARTBEAT_INTERVAL;
    }
}
