/*
 * Declares the push client that Taco hands out. It covers the registration state sent to the
 * server (token, alias, tags, shard key), interceptors, listeners and topic subscribers, and
 * lifecycle control from start through pause, resume, restart and stop. Server-call outcomes come
 * back through TacoCallback.
 */
package me.ele.mt.taco;

import java.util.List;

import me.ele.mt.taco.internal.TacoEnv;

/**
 * The push client: registration (token, alias, tags, sharding), message delivery and its
 * lifecycle. Every mutator returns this, so calls chain. TacoImpl is the working client, NoOpTaco
 * the one handed out without credentials.
 */
public interface ITaco {

    /**
     * Taco.init calls this once, right after the client is built and any account stored beforehand
     * has been applied as alias.
     */
    ITaco start();

    String getToken();

    /**
     * Taco.setAccount and Taco.init pass the app's account here.
     */
    ITaco setAlias(String alias);

    ITaco addCallback(TacoCallback callback);

    ITaco deleteTag(String tag);

    ITaco setTags(List<String> tags);

    ITaco addMessageListener(Interceptor plugin);

    /**
     * A new subscriber on the topics of incoming messages.
     */
    Subscriber getMessages();

    ITaco setPushListener(ReceiverCallback callback);

    ITaco setShardType(ShardType shardType, String value);

    ITaco addListener(MessageCallback callback);

    ITaco restart();

    /**
     * Taco.init calls this when it runs a second time, instead of building a new client.
     */
    ITaco switchEnv(TacoEnv env, String appKey, String appSecret);

    /**
     * Taco.setEnabled(false) calls this on an initialized client.
     */
    ITaco stop();

    ITaco pause();

    ITaco resume();

    /**
     * Result of one server call. Every method does nothing by default.
     */
    class TacoCallback {

        /**
         * Shared callback for calls whose result nobody reads.
         */
        public static final TacoCallback EMPTY = new TacoCallback();

        public void onSuccess() {
        }

        /**
         * The server no longer knows the token: the client registers again.
         */
        public void onRebind() {
        }

        /**
         * The server answered code 100: the call is given up without an error.
         */
        public void onFallback() {
        }

        public void onError(TacoException cause) {
        }
    }

    /**
     * The key a sharding value is sent under (saved and handed to the socket, which maps it to
     * Payload.ShardingKey).
     */
    enum ShardType {
        LOCATION("location"),
        SHOP_ID("shop_id");

        /**
         * The key as sent, e.g. SHOP_ID carries "shop_id".
         */
        private final String type;

        ShardType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
