/*
 * Subscription contract: subscribe registers one listener for a set of topics. A ResultListener
 * gets only topic and payload; a MessageListener also gets channel, target and message id. pause,
 * resume and unsubscribe then control delivery.
 */
package me.ele.mt.taco;

import java.util.Set;

import me.ele.mt.taco.internal.message.BaseMessage;

/**
 * A subscription to the messages of some topics. One subscriber takes one listener.
 */
public interface Subscriber {

    void subscribe(Set<String> topics, ResultListener listener);

    void subscribe(Set<String> topics, MessageListener listener);

    void unsubscribe();

    void pause();

    void resume();

    interface ResultListener {
        void onResult(String topic, byte[] payload);
    }

    interface MessageListener {
        void onMessage(String channel, BaseMessage.MessageTarget target, String messageId, String topic, byte[] payload);
    }
}
