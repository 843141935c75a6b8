/*
 * Holds one push message (id, notification flag, channel, topic, payload bytes, delivery target,
 * pass-through flag and timestamp). It converts the message to and from a base64 string by writing
 * the fields into an Android Parcel, marshalling it and encoding the bytes with okio. toBase64 and
 * the Parcel constructor must write and read the fields in exactly the same order, because the
 * parcel carries no field names. The pass-through flag is not written, so every message restored
 * by fromBase64 reports passThrough as true. Topic and payload can be replaced after construction
 * through setters that reject null.
 */
package me.ele.mt.taco.internal.message;

import android.os.Parcel;
import android.support.annotation.NonNull;

import me.ele.mt.taco.Message;

import okio.ByteString;

import payload.Payload;

/**
 * Message implementation that can round-trip through a base64 string via toBase64 and fromBase64.
 */
public class BaseMessage implements Message {

    private final String messageId;
    private final boolean notification;
    private final String channel;
    private String topic;
    private byte[] payload;
    private MessageTarget target;
    private final boolean passThrough;
    private long timestamp;

    /**
     * Encoded in the parcel as byte 0 for SINGLE and 1 for ALIAS.
     */
    public enum MsgType {
        SINGLE, ALIAS
    }

    /**
     * Builds the result with copy(), so the payload array and target are shared with this message
     * rather than duplicated.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Immutable pairing of a delivery type and an optional alias; the dispatcher's alias filter
     * reads only the alias.
     */
    public static class MessageTarget {

        @NonNull
        public final MsgType type;
        public final String alias;

        public MessageTarget(MsgType type, String alias) {
            this.type = type;
            this.alias = alias;
        }

        /**
         * A null meta gives SINGLE with no alias. ALIAS_MSG gives ALIAS and any other message type
         * gives SINGLE. The alias is taken from meta whatever the type.
         */
        public static MessageTarget fromMeta(Payload.Meta meta) {
            if (meta == null) {
                return new MessageTarget(MsgType.SINGLE, null);
            }
            MsgType type = meta.getMsgType() == Payload.MsgType.ALIAS_MSG
                    ? MsgType.ALIAS : MsgType.SINGLE;
            String alias = meta.getAlias();
            return new MessageTarget(type, alias);
        }
    }

    /**
     * Defaults the target to SINGLE with a null alias.
     */
    public BaseMessage(String messageId, boolean notification, String channel, String topic, byte[] payload, boolean passThrough, long timestamp) {
        this(messageId, notification, channel, topic, payload, new MessageTarget(MsgType.SINGLE, null), passThrough, timestamp);
    }

    /**
     * Stores the references as given, so later changes the caller makes to the payload array show
     * through this message.
     */
    public BaseMessage(String messageId, boolean notification, String channel, String topic, byte[] payload, MessageTarget target, boolean passThrough, long timestamp) {
        this.messageId = messageId;
        this.notification = notification;
        this.channel = channel;
        this.topic = topic;
        this.payload = payload;
        this.target = target;
        this.passThrough = passThrough;
        this.timestamp = timestamp;
    }

    /**
     * Reads the fields in the order toBase64 writes them. A target byte of 0 gives SINGLE and any
     * other value gives ALIAS. passThrough is not in the encoded form and is forced to true.
     */
    protected BaseMessage(Parcel in) {
        messageId = in.readString();
        notification = in.readByte() != 0;
        channel = in.readString();
        topic = in.readString();
        payload = in.createByteArray();
        target = new MessageTarget(in.readByte() == 0 ? MsgType.SINGLE : MsgType.ALIAS, in.readString());
        passThrough = true;
        timestamp = in.readLong();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isPassThrough() {
        return passThrough;
    }

    public MessageTarget getTarget() {
        return target;
    }

    @Override
    public String getMessageId() {
        return messageId;
    }

    @Override
    public boolean isNotification() {
        return notification;
    }

    public String getChannel() {
        return channel;
    }

    @Override
    public String getTopic() {
        return topic;
    }

    /**
     * Rejects null with NullPointerException, so a topic set here is never null even though the
     * constructors accept null.
     */
    @Override
    public void setTopic(String topic) {
        if (topic == null) {
            throw new NullPointerException();
        }

        this.topic = topic;
    }

    /**
     * Same null rule as setTopic; the array is stored without copying.
     */
    @Override
    public void setPayload(byte[] payload) {
        if (payload == null) {
            throw new NullPointerException();
        }

        this.payload = payload;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }

    /**
     * The target is written as a type byte followed by the alias string so the Parcel constructor
     * can rebuild MessageTarget. passThrough is left out.
     */
    public String toBase64() {

        Parcel parcel = Parcel.obtain();
        parcel.writeString(messageId);
        parcel.writeByte((byte) (notification ? 1 : 0));
        parcel.writeString(channel);
        parcel.writeString(topic);
        parcel.writeByteArray(payload);
        parcel.writeByte((byte) (target.type == MsgType.SINGLE ? 0 : 1));
        parcel.writeString(target.alias);
        parcel.writeLong(timestamp);
        // marshall copies the contents out, so the parcel can be recycled before the bytes are
        // encoded.
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return ByteString.of(bytes).base64();
    }

    /**
     * Returns null when the string is not valid base64, or when the decoded message lacks a topic,
     * payload or message id. Channel and alias may still be null in a returned message.
     */
    public static BaseMessage fromBase64(@NonNull String string) {
        Parcel parcel = Parcel.obtain();
        ByteString byteString = ByteString.decodeBase64(string);
        if (byteString == null) {
            return null;
        }
        byte[] bytes = byteString.toByteArray();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data, so it must be reset to 0
        // before the constructor reads, or every read would come back empty.
        parcel.setDataPosition(0);
        BaseMessage message = new BaseMessage(parcel);
        parcel.recycle();

        if (message.getTopic() == null
                || message.getPayload() == null
                || message.getMessageId() == null) {
            message = null;
        }
        return message;
    }

    /**
     * Shallow copy: the new message shares the same payload array and MessageTarget instance.
     */
    public BaseMessage copy() {
        return new BaseMessage(messageId, notification, channel, topic, payload, target, passThrough, timestamp);
    }

    /**
     * Leaves out target and timestamp; the payload is shown base64-encoded, or null.
     */
    @Override
    public String toString() {
        return "BaseMessage{"
                + "id='" + messageId + '\''
                + ", notification=" + notification
                + ", channel='" + channel + '\''
                + ", topic='" + topic + '\''
                + ", payload=" + (payload == null ? null : ByteString.of(payload).base64())
                + ", passThrough=" + passThrough
                + '}';
    }
}
