/*
 * Gate checked before a connect attempt; a null context short-circuits so the network is never
 * queried.
 */
package me.ele.sdk.taco.context;

import android.content.Context;

/**
 * Whether the socket may try to connect now: a context and a connected network.
 */
public class ContextChecker {

    public static boolean isAvailable(Context context) {
        return context != null && NetworkUtils.isNetworkConnected(context);
    }
}
