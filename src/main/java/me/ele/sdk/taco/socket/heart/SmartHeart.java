/*
 * Keeps a current interval that start resets, stop raises by one step and setTimeout replaces,
 * with each change clamped to the minimum and maximum. All methods are synchronized, so concurrent
 * calls see one current value.
 */
package me.ele.sdk.taco.socket.heart;

/**
 * Adaptive interval: starts at the initial value and grows by one step after every answered
 * heartbeat, up to the maximum; never below the minimum.
 */
public class SmartHeart implements Heart {

    private final long initialInterval;
    private final long minInterval;
    private final long maxInterval;
    private final long step;
    private long current;

    public SmartHeart(long initialInterval, long minInterval, long maxInterval, long step) {
        this.initialInterval = initialInterval;
        this.minInterval = minInterval;
        this.maxInterval = maxInterval;
        this.step = step;
        // The initial value itself is not clamped, so it can lie outside the range until the first
        // stop or setTimeout.
        this.current = initialInterval;
    }

    @Override
    public synchronized void start() {
        current = initialInterval;
    }

    @Override
    public synchronized long getInterval() {
        return current;
    }

    @Override
    public synchronized void stop() {
        // For example, 180 with a step of 30 gives 210, then 240, and so on up to the maximum.
        current = clamp(current + step);
    }

    @Override
    public synchronized void setTimeout(int timeout) {
        current = clamp(timeout);
    }

    private long clamp(long value) {
        // For example, with a minimum of 60 and a maximum of 300, 320 becomes 300 and 30 becomes
        // 60. If the minimum exceeds the maximum, the minimum always wins.
        return Math.max(minInterval, Math.min(maxInterval, value));
    }
}
