// Stand-in for the Hawk storage library fork: key/value storage as JSON in SharedPreferences.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class Hawk {

    private static final String PREFS_NAME = "Hawk2";
    private static final String TYPE_SUFFIX = "#type";

    private static SharedPreferences prefs;
    private static final Gson gson = new Gson();

    private Hawk() {
    }

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value as JSON together with its class name; a null value removes the key.
     */
    public static <T> boolean put(String key, T value) {
        if (value == null) {
            return prefs.edit().remove(key).remove(key + TYPE_SUFFIX).commit();
        }
        return prefs.edit()
                .putString(key, gson.toJson(value))
                .putString(key + TYPE_SUFFIX, value.getClass().getName())
                .commit();
    }

    public static <T> T get(String key) {
        return get(key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        if (prefs == null) {
            return defaultValue;
        }
        String json = prefs.getString(key, null);
        String type = prefs.getString(key + TYPE_SUFFIX, null);
        if (json == null || type == null) {
            return defaultValue;
        }
        try {
            return (T) gson.fromJson(json, Class.forName(type));
        } catch (Exception e) {
            // e.g. a JDK-internal collection class: read back as plain JSON values (lists, maps)
            try {
                return (T) gson.fromJson(json, Object.class);
            } catch (Exception ignored) {
                return defaultValue;
            }
        }
    }
}
