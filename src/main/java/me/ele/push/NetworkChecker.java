/*
 * Checks for an active connected network through ConnectivityManager. A missing service, no active
 * network or any exception all count as offline, so the check never throws.
 */
package me.ele.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether a network is connected (providers are attached only then).
 */
class NetworkChecker {

    static boolean isAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
