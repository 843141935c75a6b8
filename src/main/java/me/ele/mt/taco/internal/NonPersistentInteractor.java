/*
 * Declares a request interface and the plain data classes that its callbacks carry. Each request
 * method takes a typed result callback and returns a CompletionCallback. Results are mapped by
 * Gson, and each field's @SerializedName gives its JSON key, which may differ from the Java name,
 * as with is-online and gateway-ip. The interface extends the sharding listener, so an
 * implementation registered with ShardingState hears of key and unit changes.
 */
package me.ele.mt.taco.internal;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.ele.mt.taco.TacoException;

public interface NonPersistentInteractor extends ShardingState.ShardingListener {

    /**
     * Every request method hands back a CompletionCallback whose only member is onComplete, kept
     * apart from the result callback it was given.
     */
    CompletionCallback bindDevice(
            String appKey,
            int channelOpt,
            String alias,
            String version,
            BindCallback callback);

    CompletionCallback setOptions(
            String channel,
            List<TypeValue> options,
            UnbindCallback callback);

    CompletionCallback getOnlineStatus(
            String channel,
            OnlineStatusCallback callback);

    CompletionCallback queryUnacked(
            String channel,
            QueryCallback callback);

    CompletionCallback ackMessages(
            List<String> ids,
            SimpleCallback callback);

    interface ResultHolder {
        SimpleCallback getSimpleCallback();

        QueryCallback getQueryCallback();
    }

    /**
     * Each result callback pairs an onError that receives a non-null TacoException with one
     * success method for its own result type; setOptions reports through this one.
     */
    interface UnbindCallback {
        void onError(@NonNull TacoException error);

        void onUnbound(UnbindResult result);
    }

    interface BindCallback {
        void onError(@NonNull TacoException error);

        void onBound(BindResult result);
    }

    interface QueryCallback {
        void onError(@NonNull TacoException error);

        void onQueried(QueryUnackedMsgsResult result);
    }

    interface SimpleCallback {
        void onError(@NonNull TacoException error);

        void onSimpleResult(SimpleResult result);
    }

    interface OnlineStatusCallback {
        void onError(@NonNull TacoException error);

        void onStatus(OnlineStatus status);
    }

    interface CompletionCallback {
        void onComplete();
    }

    /**
     * One option entry for setOptions; if a JSON object lacks either key, Gson's reflective
     * mapping leaves that field at 0.
     */
    class TypeValue {
        @SerializedName("type")
        public int type;
        @SerializedName("value")
        public int value;
    }

    /**
     * BindResult, SimpleResult and UnbindResult have the same code-and-message shape but are
     * separate types, so a callback cannot be handed the wrong one.
     */
    class BindResult {
        @SerializedName("code")
        public int code;
        @SerializedName("message")
        public String message;
    }

    class SimpleResult {
        @SerializedName("code")
        public int code;
        @SerializedName("message")
        public String message;
    }

    class UnbindResult {
        @SerializedName("code")
        public int code;
        @SerializedName("message")
        public String message;
    }

    class OnlineStatus {
        @SerializedName("is-online")
        public boolean online;
        @SerializedName("gateway-ip")
        public String gatewayIp;
    }

    /**
     * This class and every type it reaches (Message, Notification, Meta, Ext) implement
     * Serializable, which Java serialization of a query result needs; a new field of any other
     * type must be Serializable too, or writing the object throws.
     */
    class QueryUnackedMsgsResult implements Serializable {
        @SerializedName("advice_polling_interval")
        public int advicePollingInterval;
        @SerializedName("msgs")
        public List<Message> messages;
        @SerializedName("notifs")
        public List<Notification> notifications;
    }

    class Meta implements Serializable {
        @SerializedName("alias")
        public String alias;
        @SerializedName("type")
        public int type;
    }

    class Ext implements Serializable {
        @SerializedName("sound")
        public String sound;
        @SerializedName("pic")
        public String pic;
    }

    class Message implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("payload")
        public String payload;
        @SerializedName("meta")
        public Meta meta;
        @SerializedName("topic")
        public String topic;
    }

    class Notification implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("alert")
        public String alert;
        @SerializedName("meta")
        public Meta meta;
        @SerializedName("ext")
        public Ext ext;
        @SerializedName("topic")
        public String topic;
        @SerializedName("payload")
        public String payload;
    }

}
