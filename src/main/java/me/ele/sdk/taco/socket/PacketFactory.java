/*
 * Builds every outgoing TacoPacket. Each method fills a protobuf request from Payload, serializes
 * it and passes the bytes with its command to newPacket, which sets the fixed marker, takes the
 * next sequence number and records the payload length. Ack, open and sign-in packets are flagged
 * with withFlag; heartbeat, command-response and reshard packets are not. String inputs are mapped
 * to protocol enums, and unknown values fall back to a default.
 */
package me.ele.sdk.taco.socket;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import me.ele.NetworkTime.TimeCalibrator;
import me.ele.sdk.taco.socket.TacoPacket.Cmd;
import payload.Payload;

public class PacketFactory {

    /**
     * These are ack kinds for a message handed to SocketManager. TacoService passes TYPE_NONE for
     * a plain connect, TYPE_NOTIFICATION for a pass-through message, and TYPE_OPEN for an opened
     * notification or an open ack.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_NOTIFICATION = 2;
    public static final int TYPE_OPEN = 3;

    /**
     * Each call takes a new sequence number. The length field is payload.length, so a null payload
     * throws NullPointerException.
     */
    public static TacoPacket newPacket(Cmd command, byte[] payload) {
        // 1413563215 is the ASCII bytes "TACO"
        return new TacoPacket(0, 1413563215, TacoPacket.nextSeq(), command.cmd, payload.length, payload);
    }

    public static TacoPacket heartbeatPacket() {
        Payload.HeartbeatRequest request = Payload.HeartbeatRequest.newBuilder().build();
        return newPacket(Cmd.HEARTBEAT_REQ, request.toByteArray());
    }

    public static TacoPacket servCmdResponsePacket(Payload.ServCmdResponse servCmdResponse) {
        return newPacket(Cmd.SERV_CMD_RESP, servCmdResponse.toByteArray());
    }

    public static TacoPacket rawMessageAckPacket(String rawMessageId) {
        Payload.RawMessageAckRequest request = Payload.RawMessageAckRequest.newBuilder().setId(rawMessageId).build();
        return newPacket(Cmd.MSG_ACK_REQ, request.toByteArray()).withFlag().withFlag();
    }

    public static TacoPacket messageAckPacket(String messageId, String channel) {
        Payload.MessageAckRequest request = Payload.MessageAckRequest.newBuilder()
                .setId(messageId)
                .setChannel(toChannel(channel))
                .setReceiveAt(TimeCalibrator.getCalibratedTime())
                .build();
        return newPacket(Cmd.MESSAGE_ACK_REQ, request.toByteArray()).withFlag();
    }

    private static Payload.Channel toChannel(String channel) {
        // Null, empty or unrecognised channel names go to GateWayChannel. The four names below
        // match case-sensitively, so "hwpush" would also fall back.
        if (TextUtils.isEmpty(channel)) {
            return Payload.Channel.GateWayChannel;
        } else if ("getui".equals(channel)) {
            return Payload.Channel.GetuiChannel;
        } else if ("mipush".equals(channel)) {
            return Payload.Channel.XiaomiChannel;
        } else if ("meizu".equals(channel)) {
            return Payload.Channel.MeizuChannel;
        } else if ("HWPush".equals(channel)) {
            return Payload.Channel.HuaweiChannel;
        }
        return Payload.Channel.GateWayChannel;
     }

    public static TacoPacket notificationAckPacket(String messageId, String channel) {
        Payload.NotificationAckRequest request = Payload.NotificationAckRequest.newBuilder()
                .setChannel(toChannel(channel))
                .setId(messageId)
                .setReceiveAt(TimeCalibrator.getCalibratedTime())
                .build();
        return newPacket(Cmd.NOTIFICATION_ACK_REQ, request.toByteArray()).withFlag();
    }

    public static TacoPacket openAckPacket(String openAckId) {
        Payload.OpenAckRequest request = Payload.OpenAckRequest.newBuilder().setId(openAckId).build();
        return newPacket(Cmd.OPEN_ACK_REQ, request.toByteArray()).withFlag();
    }

    public static TacoPacket signInPacket(TacoSocketConfig config) {
        // appKey, appSecret and token are set as they are, and protobuf builders reject null
        // strings, so only a valid config should be passed. A null shadingVal is sent as an empty
        // string.
        Payload.SignInRequest request = Payload.SignInRequest.newBuilder()
                .setAppkey(config.appKey)
                .setAppsecret(config.appSecret)
                .setToken(config.token)
                .setShardingKey(toShardingKey(config.shardingKey))
                .setShardingVal(config.shadingVal == null ? "" : config.shadingVal)
                .build();
        return newPacket(Cmd.SIGNIN_REQ, request.toByteArray()).withFlag();
    }

    @NonNull
    private static Payload.ShardingKey toShardingKey(String shardingKey) {
        // Only "location" and "shop_id" are recognised; null or any other key becomes EMPTY.
        if ("location".equals(shardingKey)) {
            return Payload.ShardingKey.LOCATION;
        } else if ("shop_id".equals(shardingKey)) {
            return Payload.ShardingKey.SHOP_ID;
        }
        return Payload.ShardingKey.EMPTY;
    }

    public static TacoPacket reshardPacket(String shardingKey, String shadingVal) {
        Payload.ReshardRequest request = Payload.ReshardRequest.newBuilder()
                .setKey(toShardingKey(shardingKey))
                .setVal(shadingVal == null ? "" : shadingVal)
                .build();
        // Unlike the sign-in and ack packets, the reshard packet is not flagged.
        return newPacket(Cmd.RESHARD_REQ, request.toByteArray());
    }
}
