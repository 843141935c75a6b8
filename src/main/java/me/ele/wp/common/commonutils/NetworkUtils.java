/*
 * Classifies the active network into one of three ints.
 */
package me.ele.wp.common.commonutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    /**
     * 0 when there is no connection, 1 for Wi-Fi, 2 for any other connected network.
     */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that exists but is still connecting counts as none.
            if (info == null || !info.isConnected()) {
                return TYPE_NONE;
            }
            // Everything other than Wi-Fi, such as Ethernet or Bluetooth, is reported as mobile.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
        } catch (Exception e) {
            return TYPE_NONE;
        }
    }
}
