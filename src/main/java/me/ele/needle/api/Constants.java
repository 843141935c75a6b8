/*
 * Holds SDK-wide string constants and the global reporting hook. onTracker first hands each event
 * to the built-in Tracker singleton, then, when the public tracker field is non-null, stamps the
 * SDK id and version on the same event and forwards it to that pluggable ITracker.
 */
package me.ele.needle.api;

import me.ele.needle.api.tracker.ITracker;
import me.ele.needle.api.tracker.MonitorEvent;
import me.ele.needle.api.tracker.Tracker;

public class Constants {
    public static final String URL_UC_PLAYER = "https://download.cdn.example/a0b2b260-629b-11ea-a61a-054db9186ae5.zip";
    public static final String URL_UC_RELEASE_32 = "https://download.cdn.example/43371f10-61cc-11ea-880b-17a30235721e.so";
    public static final String URL_UC_RELEASE_64 = "https://download.cdn.example/518736e0-61cc-11ea-83d8-bf7fb75ae2c3.so";
    public static final String URL_UC_DEBUG_32 = "https://download.cdn.example/fcd738c0-61cb-11ea-880a-0b201706c59a.so";
    public static final String URL_UC_DEBUG_64 = "https://download.cdn.example/3175d550-61cc-11ea-9a8e-d9017bd98694.so";
    public static final String TAG = "Needle";
    public static final String DEFAULT_SDK_UA = "Needle/2.2.17";
    public static final String MODULE_ID = "me.ele.needle";

    public static final String ID_PREFIX = "noah_";
    public static final String SDK_ID = "Noah";

    public static final String TYPE_COUNT = "count";
    public static final String TYPE_TIMING = "timing";

    /**
     * Defaults to the logging EMPTY_TRACKER, so the null check below passes; assigning null stops
     * forwarding but not the built-in report.
     */
    public static ITracker tracker = ITracker.EMPTY_TRACKER;

    public static void onTracker(MonitorEvent event) {
        Tracker.getInstance().onTracker(event);
        if (tracker != null) {
            // 增加全局埋点参数
            event.addParams(MonitorEvent.KEY_SDK_ID, Constants.SDK_ID);
            // Same literal as in DEFAULT_SDK_UA and the Tracker constructor, so a version change
            // must touch all three.
            event.addParams(MonitorEvent.KEY_SDK_VERSION, "2.2.17");
            tracker.onTracker(event);
        }
    }
}
