/*
 * A monitor event is itself a HashMap of report parameters, seeded with its track type's prefixed
 * id under "id", while tags sit in a separate map. Builder methods return this so calls chain;
 * Tracker reads id, timing value, key and tags to pick a timing or count report.
 */
package me.ele.needle.api.tracker;

import android.support.annotation.NonNull;

import java.util.HashMap;

import me.ele.needle.api.Constants;

public class MonitorEvent extends HashMap<String, Object> {

    public static final String KEY_SDK_ID = "sdk_id";
    public static final String KEY_SDK_VERSION = "sdk_version";
    public static final String KEY_DATA = "data";
    public static final String KEY_ERROR_DOMAIN = "error_domain";
    public static final String KEY_ERROR_CODE = "error_code";
    public static final String KEY_ERROR_DESC = "error_description";
    public static final String KEY_PAGE_NAME = "page_name";
    public static final String KEY_TYPE_ID = "id";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_REQUEST_ID = "request_id";
    public static final String KEY_URL = "url";
    public static final String KEY_PROTOCOL = "protocol";
    public static final String KEY_METHOD = "method"; // 请求方式

    private static final String KEY_VALUE = "value";
    /**
     * Kept apart from the parameter entries and handed to the reporter as its own map.
     */
    private HashMap<String, String> mTags = new HashMap<>();

    private NeedleTrackType mTrackType;

    public MonitorEvent(@NonNull NeedleTrackType trackType) {
        this.mTrackType = trackType;
        put(MonitorEvent.KEY_TYPE_ID, trackType.getId());
    }

    public MonitorEvent addParams(@NonNull String key, String value) {
        put(key, value);
        return this;
    }

    public MonitorEvent addParams(@NonNull String key, @NonNull Object value) {
        put(key, value);
        return this;
    }

    public MonitorEvent addTag(@NonNull String key, @NonNull String value) {
        if (mTags == null) {
            mTags = new HashMap<>();
        }
        mTags.put(key, value);
        return this;
    }

    public MonitorEvent addTimingValue(long value) {
        put(KEY_VALUE, value);
        return this;
    }

    /**
     * Reads the id without removing it, so it also stays among the parameters passed on.
     */
    public String removeId() {
        return (String) get(KEY_TYPE_ID);
    }

    /**
     * Null when addTimingValue never ran; the cast holds because addTimingValue boxes a long.
     */
    public Long removeTimingValue() {
        return (Long) get(KEY_VALUE);
    }

    @NonNull
    public String getKey() {
        // Only a missing track type falls back to count.
        return mTrackType != null ? mTrackType.getType() : Constants.TYPE_COUNT;
    }

    public HashMap<String, String> getTags() {
        return mTags;
    }
}
