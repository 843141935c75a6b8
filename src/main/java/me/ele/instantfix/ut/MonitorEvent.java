/*
 * Collects one monitoring record: an id copied from its TrackType, a string value, and maps of
 * string params and object extras, filled through setters that return this so calls chain. report
 * passes the event to ITracker.track, and the tracker reads it back through the getters,
 * getValueAsLong and getCategory. Nothing is copied on the way.
 */
package me.ele.instantfix.ut;

import android.support.annotation.NonNull;

import java.util.HashMap;

import me.ele.instantfix.ut.ITracker.TrackType;

/**
 * Chainable event: setters return this, and report() hands the event to a tracker.
 */
public class MonitorEvent {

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
     * Both maps are handed to the tracker as they are, and the getters return the live maps.
     * Changes made through them show up in the event.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    private HashMap<String, Object> extraMap = new HashMap<>();

    private String eventId;
    private String value;

    private TrackType trackType;

    /**
     * trackType must not be null here because getId() is called on it. getCategory() still guards
     * against null.
     */
    public MonitorEvent(TrackType trackType) {
        this.trackType = trackType;
        // The id is read from trackType once, here, and never refreshed.
        this.eventId = trackType.getId();
        // Starts empty rather than null, so getValue() never returns null for a fresh event.
        value = "";
    }

    /**
     * Same as the constructor, but reads well at the head of a chain, as in
     * create(type).setValue("1").report(tracker).
     */
    public static MonitorEvent create(TrackType trackType) {
        return new MonitorEvent(trackType);
    }

    public String getId() {
        return eventId;
    }

    /**
     * Null only after setValue(null).
     */
    public String getValue() {
        return value;
    }

    public MonitorEvent setValue(String value) {
        this.value = value;
        return this;
    }

    /**
     * Returns 0 when the value is empty, null or not an integer. For example "1500" gives 1500,
     * while "1.5" or "" gives 0.
     */
    public long getValueAsLong() {
        long result = 0;
        try {
            // A number past the long range or with surrounding spaces, such as " 15", also gives
            // 0, and the exception's stack trace is printed.
            result = Long.valueOf(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public HashMap<String, Object> getExtraMap() {
        return extraMap;
    }

    public HashMap<String, String> getParamMap() {
        return paramMap;
    }

    public MonitorEvent putParam(@NonNull String key, String value) {
        // An existing key is overwritten, and a null value is stored as it is.
        paramMap.put(key, value);
        return this;
    }

    /**
     * The extras map holds Object values, but this setter only accepts String.
     */
    public MonitorEvent putExtra(@NonNull String key, String value) {
        extraMap.put(key, value);
        return this;
    }

    /**
     * Falls back to a count when no type is set.
     */
    public String getCategory() {
        return trackType != null ? trackType.getType() : ITracker.TYPE_COUNT;
    }

    /**
     * A null tracker drops the event silently.
     */
    public void report(ITracker tracker) {
        if (tracker != null) {
            tracker.track(this);
        }
    }

    @Override
    public String toString() {
        // Maps print through HashMap.toString, so their entry order is not fixed.
        return "MonitorEvent{" +
                "paramMap=" + paramMap +
                ", extraMap=" + extraMap +
                ", id='" + eventId + '\'' +
                ", value='" + value + '\'' +
                ", mTrackType=" + trackType +
                '}';
    }
}
