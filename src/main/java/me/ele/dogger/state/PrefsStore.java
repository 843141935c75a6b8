/*
 * Wraps one SharedPreferences file in static helpers for primitive values and for objects or lists
 * stored as JSON strings. initPreferences must be called first, because every get and put reads
 * the preferences field it sets. Writes go through apply, so they show in memory at once and reach
 * disk in the background. The JSON helpers print and swallow any failure.
 */
package me.ele.dogger.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.List;

import me.ele.trojan.util.JsonUtils;
import me.ele.trojan.util.ProcessUtils;

/**
 * 持久化操作
 */
public class PrefsStore {

    /**
     * Set only by initPreferences and null until then.
     */
    private static SharedPreferences preferences;

    /**
     * init SharedPreferences
     */
    public static void initPreferences(Context context) {
        // A null context leaves any earlier preferences in place. The file name carries the
        // process name, so each process of the app keeps a separate store.
        if (context != null) {
            preferences = context.getSharedPreferences("dogger_config_" + ProcessUtils.getProcessName(context),
                    Context.MODE_PRIVATE);
        }

    }

    public static void putString(String key, String val) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, val);
        editor.apply();
    }

    public static void putBoolean(String key, Boolean val) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    public static void putInt(String key, Integer val) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public static void putLong(String key, Long val) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, val);
        editor.apply();
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defVal) {
        return preferences.getString(key, defVal);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defVal) {
        return preferences.getBoolean(key, defVal);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defVal) {
        return preferences.getInt(key, defVal);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defVal) {
        return preferences.getLong(key, defVal);
    }

    /**
     * Serializes with JsonUtils and stores the text through putString; on a serialization error it
     * prints the exception and writes nothing.
     */
    public static void putObject(String key, Object value) {
        try {
            String val = JsonUtils.toJson(value);
            putString(key, val);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns null when the key is absent, holds an empty string, or its JSON fails to parse.
     */
    public static <T> T getObject(String key, Class<T> classOfT) {
        T value = null;
        try {
            final String json = getString(key);
            if (!TextUtils.isEmpty(json)) {
                value = JsonUtils.fromJson(json, classOfT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static <T> void putList(String key, List<T> list) {
        try {
            String val = JsonUtils.toJson(list);
            putString(key, val);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * typeOfT must describe the whole list type, as DogeManager builds it with a TypeToken. The
     * cast is unchecked, so a mismatched type shows up only when the elements are used. Returns
     * null for an absent or empty value or a parse failure.
     */
    public static <T> List<T> getList(String key, Type typeOfT) {
        List<T> list = null;
        try {
            final String json = getString(key);
            if (!TextUtils.isEmpty(json)) {
                list = (List<T>) JsonUtils.fromJson(json, typeOfT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
