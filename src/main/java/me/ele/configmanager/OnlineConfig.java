/*
 * Reads typed values from a JSON object without throwing. Numbers come from any JSON number or
 * numeric string, booleans from a boolean or a "true"/"false" string, and strings from any
 * non-null value. Anything else answers the caller's default.
 */
package me.ele.configmanager;

import org.json.JSONObject;

/**
 * One online config: a JSON object read by key, each getter answering its default when the key is
 * missing or of another type.
 */
public class OnlineConfig {

    /**
     * One shared instance for every config that is absent. It wraps an empty object, so every
     * getter answers its default.
     */
    public static final OnlineConfig EMPTY = new OnlineConfig(new JSONObject());

    private final JSONObject json;

    public OnlineConfig(JSONObject json) {
        this.json = json;
    }

    public String getString(String key, String defaultValue) {
        Object value = json.opt(key);
        // Any non-null value is stringified. For example, 5 gives "5" and a nested object gives
        // its JSON text.
        return value == null || value == JSONObject.NULL ? defaultValue : String.valueOf(value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Only the exact words, in any case, are accepted; "yes" or "1" answer the default.
        if (value instanceof String && ("true".equalsIgnoreCase((String) value) || "false".equalsIgnoreCase((String) value))) {
            return Boolean.parseBoolean((String) value);
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        Object value = json.opt(key);
        // JSON numbers are truncated, so 3.9 gives 3. Numeric strings are parsed as double and
        // then cast, so "3.9" also gives 3.
        return value instanceof Number ? ((Number) value).intValue() : (int) parse(value, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        Object value = json.opt(key);
        return value instanceof Number ? ((Number) value).longValue() : (long) parse(value, defaultValue);
    }

    public double getDouble(String key, double defaultValue) {
        Object value = json.opt(key);
        return value instanceof Number ? ((Number) value).doubleValue() : parse(value, defaultValue);
    }

    /**
     * Shared by the three numeric getters. Non-string values and unparsable strings return the
     * default, which the caller casts back to its own type.
     */
    private static double parse(Object value, double defaultValue) {
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return defaultValue;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
