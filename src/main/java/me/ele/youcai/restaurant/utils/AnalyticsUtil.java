/*
 * Forwards analytics data to the default APFAnswers instance: generic records, custom events with
 * numeric maps, page load results, counts and timings. It also offers a helper that renders an
 * okhttp RequestBody as text. The page helpers build a map and go through recordEvent.
 * recordCountOnly and recordTimingOnly pass null maps to their full forms. Counts are enriched
 * with the session's mobile number and delivery coordinates, taken from the static userManager
 * that is resolved when the class is first loaded.
 */
package me.ele.youcai.restaurant.utils;

import android.text.TextUtils;

import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import me.ele.omniknight.ProviderScope;
import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.bu.user.UserSession;

import okhttp3.RequestBody;

public class AnalyticsUtil {

    /**
     * Resolved once, at class load, from the global scope. recordCount reads login and delivery
     * data from it on every call.
     */
    public static UserSession userManager = ProviderScope.getGlobalScope().getInstance(UserSession.class);

    public static LocationHelper uiHelper = LocationHelper.getInstance(UiConstants.instance);

    /**
     * 自定义事件
     */
    public static void recordEvent(String event, HashMap<String, Object> stringMap) {
        // An event with no name or an empty or null map is dropped silently, without calling
        // APFAnswers.
        if (TextUtils.isEmpty(event) || CollectionUtils.isEmpty(stringMap)) {
            return;
        }
        APFAnswers.getDefaultInstance()
                .record(
                        event,
                        stringMap
                );
    }

    /**
     * 自定义事件
     */
    public static void recordCustomEvent(String eventName, Map<String, Number> numberMap, Map<String, String> stringMap, Map<String, Object> objectMap) {
        // Only eventName and numberMap are required. stringMap and objectMap may be null, in which
        // case null is passed on instead of a copy.
        if (TextUtils.isEmpty(eventName) || CollectionUtils.isEmpty(numberMap)) {
            return;
        }
        // Each non-null map is copied into a new HashMap before it is handed over, so later
        // changes to the caller's maps do not reach the recorded event.
        APFAnswers.getDefaultInstance()
                .logCustom(
                        eventName,
                        new HashMap(numberMap),
                        stringMap == null ? null : new HashMap(stringMap),
                        objectMap == null ? null : new HashMap(objectMap)
                );
    }

    /**
     * 页面加载成功时长
     */
    public static void recordPageSuccess(String pageName, int time) {
        // Status 1 marks success. For example, recordPageSuccess("home", 350) records a "page"
        // event with page_name home, status 1 and time 350. A null pageName makes ImmutableMap.of
        // throw before anything is recorded.
        recordEvent(
                "page",
                new HashMap(ImmutableMap.of(
                                "page_name", pageName,
                                "status", 1,
                                "time", time
                        )
                )
        );
    }

    /**
     * 页面加载失败时长
     */
    public static void recordPageFailure(String pageName, int time, String errorMessage) {
        // Status 0 marks failure. A null errorMessage is replaced with an empty string, because
        // ImmutableMap.of rejects null values.
        recordEvent(
                "page",
                new HashMap(ImmutableMap.of(
                                "page_name", pageName,
                                "status", 0,
                                "time", time,
                                "errorMessage", errorMessage == null ? "" : errorMessage
                        )
                )
        );
    }

    /**
     * 计数统计
     */
    public static void recordCount(String eventName, HashMap<String, String> attributeMap, HashMap<String, Object> dimensionMap) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // A null dimensionMap is replaced so that the user fields can always be added. A non-null
        // map from the caller is modified in place.
        if (dimensionMap == null) {
            dimensionMap = new HashMap<>();
        }
        // Any exception from reading the session or from logging is printed and the count is
        // dropped. By then the caller's map may already hold some of the added keys.
        try {
            dimensionMap.put("user_mobile", userManager.getLoginInfo().getAccountMobile());
            dimensionMap.put("longitude", userManager.getDeliveryLongitude());
            dimensionMap.put("latitude", userManager.getDeliveryLatitude());
            APFAnswers.getDefaultInstance()
                    .logCount(
                            eventName,
                            dimensionMap,
                            attributeMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void recordCountOnly(String eventName) {
        recordCount(eventName, null, null);
    }

    /**
     * 计时统计
     */
    public static void recordTiming(String eventName, long duration, HashMap<String, Object> dimensionMap) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        APFAnswers.getDefaultInstance()
                .logTiming(
                        eventName,
                        duration,
                        dimensionMap);
    }

    public static void recordTimingOnly(String eventName, long duration) {
        recordTiming(eventName, duration, null);
    }

    public static String bodyToString(@Nullable final RequestBody request) {
        try {
            // A null body, or one whose length is zero, yields an empty string without writing. A
            // length of -1, meaning unknown, still goes on to be written.
            if (request == null || request.contentLength() == 0) {
                return "";
            }
            final okio.Buffer buffer = new okio.Buffer();
            request.writeTo(buffer);
            // The bytes are decoded as UTF-8 whatever the body's content type. A write failure
            // prints the trace and returns an empty string.
            return buffer.readString(Charset.forName("utf-8"));
        } catch (final IOException e) {
            e.printStackTrace();
            return "";
        }
    }

}
