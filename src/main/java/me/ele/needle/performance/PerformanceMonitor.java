/*
 * Tracks page load timings keyed by URL in a static concurrent map. onPageStart creates a fresh
 * entry, onPageFinish and onPageBridgeReady fill it in only if an entry already exists, and
 * sendData removes the entry and reports the load duration through the tracker.
 */
package me.ele.needle.performance;

import java.util.concurrent.ConcurrentHashMap;

import me.ele.needle.api.Constants;
import me.ele.needle.api.tracker.MonitorEvent;
import me.ele.needle.api.tracker.NeedleTrackType;

public class PerformanceMonitor {

    private static final ConcurrentHashMap<String, PagePerformanceData> performanceContainer = new ConcurrentHashMap<>();

    private PerformanceMonitor() {
    }

    public static void onPageStart(String url, long start) {
        String pageUrl = url;
        // Dropping any earlier entry means a reload of the same URL starts from clean values;
        // ConcurrentHashMap rejects null keys, so url must not be null.
        performanceContainer.remove(pageUrl);

        PagePerformanceData pagePerformanceData = new PagePerformanceData();
        pagePerformanceData.url = pageUrl;
        pagePerformanceData.pageStartTime = start;

        //记录开始时间
        performanceContainer.put(pageUrl, pagePerformanceData);
    }

    public static void onPageFinish(String url, long end) {
        String pageUrl = url;
        PagePerformanceData pagePerformanceData = performanceContainer.get(pageUrl);
        if (pagePerformanceData != null) {
            pagePerformanceData.pageEndTime = end;
        }
    }


    public static void onPageBridgeReady(String url, long end) {
        String pageUrl = url;
        PagePerformanceData pagePerformanceData = performanceContainer.get(pageUrl);
        // Stores a duration, not a timestamp: a start of 2000 and a ready time of 2300 give 300.
        // Skipped when no start time was recorded.
        if (pagePerformanceData != null && pagePerformanceData.pageStartTime > 0) {
            //记录从页面开始加载到 bridge 就绪的大致耗时
            pagePerformanceData.pageBridgeReadyTime = end - pagePerformanceData.pageStartTime;
        }
    }

    /**
     * 移除页面的加载信息并上报
     *
     * @param category 页面状态
     * @param url      页面地址
     */
    public static PagePerformanceData sendData(boolean category, String url) {
        // Removal comes first, so each entry is reported at most once, and a second call for the
        // same URL returns null without tracking.
        PagePerformanceData pagePerformanceData = clearData(url);
        if (pagePerformanceData != null) {
            // The reported timing is end minus start, for example 3500 - 2000 = 1500 ms; category
            // is sent as 1 for true and 0 for false.
            Constants.onTracker(new MonitorEvent(NeedleTrackType.TYPE_PAGE_FINISH_TIME)
                    .addTimingValue(pagePerformanceData.pageEndTime - pagePerformanceData.pageStartTime)
                    .addParams("error_domain", url)
                    .addParams("category", Integer.valueOf(category ? 1 : 0)));
        }
        return pagePerformanceData;
    }

    public static PagePerformanceData clearData(String url) {
        return performanceContainer.remove(url);
    }

    public static void clear() {
        performanceContainer.clear();
    }

    public static PagePerformanceData getPerformanceData(String url) {
        return performanceContainer.get(url);
    }

    public static class PagePerformanceData {
        public String url;
        //页面开始时间
        public long pageStartTime = 0;
        //页面bridge加载完成耗时
        public long pageBridgeReadyTime = 0;
        //页面结束时间
        public long pageEndTime = 0;
    }
}
