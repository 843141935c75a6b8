/*
 * Reports whether the active network is connected. It returns false for a null context, a missing
 * ConnectivityManager or any exception.
 */
package me.ele.trojan.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network gives null info, and so false.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            // Any failure, such as a SecurityException when the network-state permission is
            // missing, counts as offline.
            return false;
        }
    }
}
