/*
 * Hands the app each delivered message as id, raw payload and channel name, all declared non-null.
 */
package me.ele.mt.taco;

import android.support.annotation.NonNull;

/**
 * Receives every push message that passed the client's filters, on the main thread.
 */
public interface ReceiverCallback {

    void onReceive(@NonNull String messageId, @NonNull byte[] payload, @NonNull String channel);
}
