/*
 * Returns one interval whatever the heartbeat history, because start and stop do nothing.
 */
package me.ele.sdk.taco.socket.heart;

/**
 * Always the same interval: the configured one, or the session's once it set one.
 */
public class FixedHeart implements Heart {

    private final long interval;
    private long timeout;

    public FixedHeart(long interval) {
        this.interval = interval;
    }

    @Override
    public void start() {
    }

    @Override
    public long getInterval() {
        // A positive session timeout wins; zero, the default, or a negative value falls back to
        // the configured interval.
        return timeout > 0 ? timeout : interval;
    }

    @Override
    public void stop() {
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
