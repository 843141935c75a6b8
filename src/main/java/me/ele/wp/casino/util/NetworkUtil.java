/*
 * Reports the current network type through config's NetworkUtils, using the foundation application
 * context.
 */
package me.ele.wp.casino.util;

import me.ele.config.util.NetworkUtils;
import me.ele.foundation.Application;

public class NetworkUtil {

    /**
     * The current network as the metrics name it: "WIFI", "2G", "3G", "4G", "NONE" or "UNKNOWN".
     */
    public static String getNetworkType() {
        return NetworkUtils.getNetworkType(Application.getApplicationContext());
    }
}
