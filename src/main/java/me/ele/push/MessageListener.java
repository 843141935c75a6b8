/*
 * Callback for push messages of one registered type whose content has already been parsed into T.
 */
package me.ele.push;

/**
 * Receives the push messages of one registered type, their content parsed into T.
 */
public interface MessageListener<T> {

    void onMessage(PushMessage<T> message);
}
