/*
 * Hands out the framework's default preferences file, reached through the foundation Application's
 * context, plus any named file through provideUnified. getString and putString use the default
 * file. They degrade quietly while no context exists: reads return the given default and writes
 * are dropped.
 */
package me.ele.util;

import android.content.Context;
import android.content.SharedPreferences;

import me.ele.foundation.Application;

/**
 * The SDKs' shared preferences: one default file for the framework, plus named files handed out by
 * provideUnified.
 */
public class SharedPreferencesUtils {

    private static final String DEFAULT_NAME = "me.ele.foundation";

    private SharedPreferencesUtils() {
    }

    /** Null while no application context is known. */
    public static SharedPreferences getSharedPreferences() {
        Context context = Application.getApplicationContext();
        return context == null ? null : provideUnified(context, DEFAULT_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences provideUnified(Context context, String name, int mode) {
        // Going through the application context keeps the returned preferences from being tied to
        // whatever context was passed.
        return context.getApplicationContext().getSharedPreferences(name, mode);
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences preferences = getSharedPreferences();
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences preferences = getSharedPreferences();
        if (preferences != null) {
            // apply writes in the background, so an immediate read sees the new value but the disk
            // write may not have finished.
            preferences.edit().putString(key, value).apply();
        }
    }
}
