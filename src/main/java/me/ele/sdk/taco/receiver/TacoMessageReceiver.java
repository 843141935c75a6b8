/*
 * Parses protobuf bytes from the socket or the poll into one of three payload types. It forwards
 * the id, topic, payload bytes and optional meta to the TacoSocketManager singleton. A token
 * refusal is forwarded there as a status string instead.
 */
package me.ele.sdk.taco.receiver;

import com.google.protobuf.InvalidProtocolBufferException;

import me.ele.mt.taco.b.TacoLogger;
import me.ele.sdk.taco.TacoSocketManager;

import payload.Payload;

/**
 * Receives the messages the socket reads and the poll fetches (protobuf bytes of
 * Payload.Notification / Message / RawMessage) and hands them to TacoSocketManager, which passes
 * them to the push client.
 */
public class TacoMessageReceiver {

    /**
     * Status string passed to TacoSocketManager.onStatus when the gateway refuses the token.
     */
    public static final String STATUS_TOKEN_INVALID = "token_invalid";

    public static void dispatch(boolean notification, byte[] data) {
        // The two-argument form never treats the bytes as a RawMessage.
        dispatch(notification, data, false);
    }

    /**
     * @param raw the bytes are a Payload.RawMessage (pass-through, no notification)
     */
    public static void dispatch(boolean notification, byte[] data, boolean raw) {
        try {
            // raw is checked first, so raw true overrides notification, and a raw message is
            // always delivered as a non-notification.
            if (raw) {
                Payload.RawMessage message = Payload.RawMessage.parseFrom(data);
                // Meta is passed only when it is set, so the manager gets null instead of a
                // default Meta instance.
                deliver(false, message.getId(), message.getTopic(), message.getPayload().toByteArray(),
                        message.hasMeta() ? message.getMeta() : null);
            } else if (notification) {
                Payload.Notification message = Payload.Notification.parseFrom(data);
                deliver(true, message.getId(), message.getTopic(), message.getPayload().toByteArray(),
                        message.hasMeta() ? message.getMeta() : null);
            } else {
                Payload.Message message = Payload.Message.parseFrom(data);
                deliver(false, message.getId(), message.getTopic(), message.getPayload().toByteArray(),
                        message.hasMeta() ? message.getMeta() : null);
            }
        } catch (InvalidProtocolBufferException e) {
            // Unreadable bytes are logged and dropped; nothing is delivered and the exception does
            // not reach the caller.
            TacoLogger.error("TacoMessageReceiver unreadable message: " + e.getMessage());
        }
    }

    /**
     * Messages fetched by the poll of unacknowledged messages.
     */
    public static void dispatchPayload(boolean notification, byte[] data) {
        // Polled messages take exactly the same parsing path as socket messages, never as raw.
        dispatch(notification, data, false);
    }

    /**
     * The gateway refused the token: the client registers again.
     */
    public static void onTokenInvalid() {
        TacoSocketManager.getInstance().onStatus(STATUS_TOKEN_INVALID);
    }

    private static void deliver(boolean notification, String id, String topic, byte[] payload, Payload.Meta meta) {
        TacoSocketManager.getInstance().onMessage(notification, id, topic, payload, meta);
    }
}
