// Stand-in for the Alibaba UT analytics SDK (com.alibaba.analytics.core.network): current network type read from the platform.
package com.alibaba.analytics.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.alibaba.analytics.core.Variables;

public class NetworkUtil {

    public static final String NETWORK_TYPE_UNKNOWN = "Unknown";

    /** "Wi-Fi", "2G", "3G", "4G", "5G" or "Unknown" (no context / not connected). */
    public static String getNetworkType() {
        Context context = Variables.getInstance().getContext();
        if (context == null) {
            return NETWORK_TYPE_UNKNOWN;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NETWORK_TYPE_UNKNOWN;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "Wi-Fi";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G";
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return "5G";
                    default:
                        return "3G";
                }
            }
        } catch (RuntimeException e) {
            // no permission / no service: unknown
        }
        return NETWORK_TYPE_UNKNOWN;
    }
}
