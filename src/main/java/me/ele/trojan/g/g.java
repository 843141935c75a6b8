package me.ele.trojan.g;

import android.content.Context;

import me.ele.trojan.net.NetworkUtils;

/**
 * Checks the logger runs before talking to its server (name as the callers use it).
 */
public class g {

    /**
     * True when the server can be reached now: a network is connected.
     */
    public static boolean b(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
