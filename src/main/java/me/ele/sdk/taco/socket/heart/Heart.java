package me.ele.sdk.taco.socket.heart;

/**
 * Heartbeat interval policy of the socket (seconds).
 */
public interface Heart {

    /**
     * A session signed in: the policy starts over.
     */
    void start();

    /**
     * Seconds until the next heartbeat.
     */
    long getInterval();

    /**
     * A heartbeat round ended with an answer from the gateway.
     */
    void stop();

    /**
     * The session's heartbeat interval (seconds).
     */
    void setTimeout(int timeout);
}
