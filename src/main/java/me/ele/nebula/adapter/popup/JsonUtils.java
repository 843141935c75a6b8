/*
 * Wraps org.json so that null objects, null keys, missing keys and parse errors all end in a
 * default the caller supplies, instead of an exception.
 */
package me.ele.nebula.adapter.popup;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Null-safe reads of the JSON params pages send with a JS API call.
 */
public class JsonUtils {

    /** The params as a JSON object, or null when they are empty or no object. */
    public static JSONObject parseObject(String json) {
        // TextUtils.isEmpty catches both null and "" before any parsing happens.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getString(JSONObject json, String key) {
        return getString(json, key, null);
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        // Unlike the other getters, an explicit JSON null also returns the default, because
        // optString would otherwise turn it into the text "null".
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return defaultValue;
        }
        // Numbers and booleans come back as their text; e.g. 3 becomes "3".
        return json.optString(key, defaultValue);
    }

    public static int getInt(JSONObject json, String key) {
        return getInt(json, key, 0);
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        if (json == null || key == null) {
            return defaultValue;
        }
        // optInt coerces numbers and numeric strings; e.g. "7" gives 7 and 2.9 gives 2, while
        // anything else, including JSON null, gives the default.
        return json.optInt(key, defaultValue);
    }

    public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        if (json == null || key == null) {
            return defaultValue;
        }
        // optBoolean accepts true/false and the strings "true"/"false" in any case; any other
        // value gives the default.
        return json.optBoolean(key, defaultValue);
    }

    public static JSONArray getJsonArray(JSONObject json, String key, JSONArray defaultValue) {
        if (json == null || key == null) {
            return defaultValue;
        }
        // A value of another type at the key, such as a string holding JSON text, counts as
        // missing.
        JSONArray array = json.optJSONArray(key);
        return array != null ? array : defaultValue;
    }

    public static JSONObject getJsonObject(JSONObject json, String key, JSONObject defaultValue) {
        if (json == null || key == null) {
            return defaultValue;
        }
        JSONObject object = json.optJSONObject(key);
        return object != null ? object : defaultValue;
    }

    /** The entries of the object at key (nested objects and arrays as their JSON text). */
    public static Map<String, Object> getMap(JSONObject json, String key) {
        // Always returns a new mutable map, which stays empty when the key is missing or its value
        // is not an object.
        Map<String, Object> map = new HashMap<>();
        JSONObject object = getJsonObject(json, key, null);
        if (object == null) {
            return map;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            Object value = object.opt(k);
            // Primitives keep their type and JSON null stays JSONObject.NULL; e.g.
            // {"a":1,"b":{"c":2}} gives a→1 and b→"{\"c\":2}".
            map.put(k, value instanceof JSONObject || value instanceof JSONArray ? value.toString() : value);
        }
        return map;
    }

    /** The items of the array as strings; empty for a null array. */
    public static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            // optString turns numbers into text and JSON null into "null", so the list always has
            // exactly one entry per item.
            list.add(array.optString(i));
        }
        return list;
    }
}
