/*
 * Sets the shared debug flag that makes MetricsEventListener log each metrics map.
 */
package me.ele.wp.network;

import me.ele.wp.network.metrics.MetricsEventListener;

public class NetworkConfig {
    public static void setLogEnabled(boolean log){
        MetricsEventListener.debugEnabled = log;
    }

}
