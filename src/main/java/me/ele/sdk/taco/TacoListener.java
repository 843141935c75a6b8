package me.ele.sdk.taco;

import payload.Payload;

/**
 * Receives what the push socket (or the poll of unacknowledged messages) delivers.
 */
public interface TacoListener {

    /**
     * @param messageId    id of the message
     * @param notification whether it is a notification (else a pass-through message)
     * @param topic        its topic
     * @param payload      its payload
     * @param meta         its addressing (alias messages), may be null
     */
    void onMessage(String messageId, boolean notification, String topic, byte[] payload, Payload.Meta meta);

    /**
     * The session's state changed so that the client must register again (e.g. token invalid).
     */
    void onStatus(String status);
}
