/*
 * Static wrapper over one private SharedPreferences file, with Gson serialisation for objects and
 * lists. init must run before any other method, because every reader and writer uses the static
 * prefs and editor it sets. Each put writes through the one shared editor and returns the result
 * of commit. Objects and lists are stored as JSON strings under their key.
 */
package me.ele.wp.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class Prefs {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static Context appContext;

    public static void init(Context context) {
        // Every value shares the file named "SharedPreUtil". Calling init again reopens it and
        // replaces the editor.
        prefs = context.getSharedPreferences("SharedPreUtil", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static boolean putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit writes on the calling thread and returns false if the write fails.
        return editor.commit();
    }

    public static boolean getBoolean(String key) {
        return getBooleanOr(key, false);
    }

    public static boolean getBooleanOr(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static boolean putString(String key, String value) {
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getString(String key) {
        // A missing key reads as the empty string. The other typed getters default to 0 or false.
        return getStringOr(key, "");
    }

    public static String getStringOr(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static boolean putInt(String key, int value) {
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getInt(String key) {
        return getIntOr(key, 0);
    }

    public static int getIntOr(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static boolean putLong(String key, long value) {
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long getLong(String key) {
        return getLongOr(key, 0);
    }

    public static long getLongOr(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }


    public static void putObject(String key, Object object) {
        try {
            // Serialisation errors are printed and nothing is stored, so any previous value under
            // the key stays.
            putString(key, new Gson().toJson(object));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> T getObject(String key, Class<T> tClass) {
        T object = null;
        try {
            // A missing key hands Gson an empty string, which yields null. Parse errors are caught
            // and also leave the result null.
            String value = getString(key);
            Gson gson = new Gson();
            object = gson.fromJson(value, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static <T> void putList(String key, List<T> list) {
        try {
            putString(key, new Gson().toJson(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> List<T> getList(String key, Class<T> tClass) {
        List list = null;
        try {
            String value = getString(key);
            Gson gson = new Gson();
            // Builds the type ArrayList<tClass>, so Gson creates tClass elements instead of
            // generic maps.
            ParameterizedType type = $Gson$Types.newParameterizedTypeWithOwner(null, ArrayList.class, tClass);
            list = gson.fromJson(value, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
