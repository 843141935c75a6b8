/*
 * Reports each network or image transfer as a TRACKER framework event and keeps a running total,
 * emitting a total event once that total reaches the configured limit.
 */
package me.ele.gandalf;

import java.util.HashMap;
import java.util.Map;

import me.ele.configmanager.ConfigManager;
import me.ele.foundation.FrameworkApp;

/**
 * 流量跟踪器
 */
class TrafficTracker {

    private long totalTraffic;
    private String eventName;
    /**
     * Fallback only; the max_<eventName>_traffic value from ConfigManager wins when present.
     */
    private long limit;

    public TrafficTracker(String eventName, long limit) {
        this.totalTraffic = 0;
        this.eventName = eventName;
        this.limit = limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    void track(String url, long traffic, Map<String, Object> trafficDetail) {
        Map<String, Object> values = new HashMap<>();
        values.put("url", url);
        values.put("traffic", traffic);
        values.put("trafficDetails", trafficDetail);
        Gandalf.trackFrameWork(FrameworkApp.TRACKER, eventName + "Traffic", values);

        totalTraffic += traffic;
        long maxTraffic = ConfigManager.getLong(FrameworkApp.TRACKER, "max_" + eventName + "_traffic", limit);
        // With a limit of 2,000,000, transfers of 1,500,000 and 600,000 give 2,100,000, so
        // totalNetworkTraffic is sent with that value and the total is set to -1, restarting the
        // count from just below zero.
        if (totalTraffic >= maxTraffic && totalTraffic != -1) {
            Map<String, Object> totalValues = new HashMap<>();
            totalValues.put("totalTraffic", totalTraffic);
            Gandalf.trackFrameWork(FrameworkApp.TRACKER, "total" + capitalize(eventName) + "Traffic", totalValues);
            totalTraffic = -1;
        }
    }

    /**
     * Needs a non-empty string, e.g. "image" gives "Image".
     */
    String capitalize(String str) {
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }
}
