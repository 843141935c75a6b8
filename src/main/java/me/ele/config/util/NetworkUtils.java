/*
 * Reads the active network from ConnectivityManager and reduces it to one label. No connection
 * answers "NONE", Wi-Fi answers "WIFI", and mobile networks are sorted by subtype into "2G", "3G"
 * or "4G". A null context, a denied permission or any other network type answers "UNKNOWN".
 */
package me.ele.config.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Names the current network the way config rules spell it: "WIFI", "2G", "3G", "4G", or "NONE"
 * when there is no connection (and "UNKNOWN" for other types).
 */
public class NetworkUtils {

    public static String getNetworkType(Context context) {
        if (context == null) {
            return "UNKNOWN";
        }
        NetworkInfo info;
        // getActiveNetworkInfo throws SecurityException when the app lacks the network-state
        // permission; that case answers "UNKNOWN" rather than "NONE".
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = manager == null ? null : manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return "UNKNOWN";
        }
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Types that are neither Wi-Fi nor mobile, such as Ethernet, fall through to "UNKNOWN".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "UNKNOWN";
        }
        // LTE and NR subtypes answer "4G", the listed older subtypes answer "2G", and every other
        // subtype answers "3G", including ones not listed.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return "4G";
            default:
                return "3G";
        }
    }
}
