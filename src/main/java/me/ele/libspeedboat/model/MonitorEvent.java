/*
 * Monitoring event stored as a plain map, keyed by the KEY_ constants. The constructor seeds the
 * track type's id and an empty value. addParam and addAll return the event for chaining, and
 * getEventType reports the type of the track type it was built with.
 */
package me.ele.libspeedboat.model;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import me.ele.libspeedboat.ITracker;

public class MonitorEvent extends HashMap<String, Object> {

    public static final String KEY_ID = "id";

    public static final String KEY_VALUE = "value";

    public static final String KEY_DATA = "data";

    public static final String KEY_URL = "url";

    public static final String KEY_METHOD = "method";

    public static final String KEY_ERROR_DOMAIN = "error_domain";

    public static final String KEY_ERROR_CODE = "error_code";

    public static final String KEY_ERROR_DESCRIPTION = "error_description";

    public static final String KEY_PAGE_NAME = "page_name";

    public static final String KEY_REQUEST_ID = "request_id";

    public static final String KEY_CATEGORY = "category";

    public static final String KEY_PROTOCOL = "protocol";

    /**
     * Kept apart from the map, so it never appears among the reported parameters.
     */
    private ITracker.TrackType mTrackType;

    public MonitorEvent(ITracker.TrackType trackType) {
        mTrackType = trackType;
        put(KEY_ID, trackType.getId());
        // Seeding an empty string keeps the value key present until a caller overwrites it.
        put(KEY_VALUE, "");
    }

    /**
     * Any key is accepted and overwrites an earlier entry, including id and value.
     */
    public MonitorEvent addParam(@NonNull String key, Object value) {
        put(key, value);
        return this;
    }

    /**
     * A null map is ignored; entries from a non-null one replace existing keys.
     */
    public MonitorEvent addAll(Map map) {
        if (map != null) {
            putAll(map);
        }
        return this;
    }

    public String getEventType() {
        // Falls back to "count" when no track type is held.
        return mTrackType != null ? mTrackType.getType() : "count";
    }

    @Override
    public String toString() {
        return "MonitorEvent{" +
                "mTrackType=" + mTrackType +
                ", map=" + super.toString() +
                '}';
    }
}
