/*
 * Reports whether the active network is a connected Wi-Fi network; a missing ConnectivityManager
 * or no active network gives false.
 */
package me.ele.youcai.ycupgrade;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state for the upgrade prompt.
 */
class NetworkUtils {

    static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // All three checks must hold, so a Wi-Fi network that is not yet connected also gives
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
