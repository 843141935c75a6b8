/*
 * Declares the events a push channel reports back to its manager: client id changes, alias
 * resending, received and clicked messages, and retries.
 */
package me.ele.mt.taco.push;

/**
 * Callbacks a PushChannel makes on the manager passed to attach.
 */
public interface PushChannelCallback {
    void onClientIdChanged(PushChannel channel, String clientId);

    void resendAlias();

    void onMessageReceived(PushChannel channel, Object message);

    void onMessageClicked(PushChannel channel, Object message);

    void onChannelRetry(PushChannel channel);
}
