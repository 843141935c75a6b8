/*
 * Pluggable monitor sink; EMPTY_TRACKER only writes each event's map contents as a warning under
 * the Needle tag.
 */
package me.ele.needle.api.tracker;

import android.util.Log;

/**
 * 监控接口，供外部实现
 *
 */
public interface ITracker {
    String TAG = "Needle";

    ITracker EMPTY_TRACKER = new ITracker() {
        @Override
        public void onTracker(MonitorEvent event) {
            Log.w(TAG, "Tracker event: " + event);
        }
    };

    /**
     * 监控回调
     */
    void onTracker(MonitorEvent event);
}
