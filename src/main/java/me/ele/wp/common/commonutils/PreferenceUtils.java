/*
 * Adds a getBoolean alias over Prefs.getBooleanOr for reading stored switches.
 */
package me.ele.wp.common.commonutils;

/**
 * Reads the same preferences file as {@link Prefs} / {@link SharedPreferencesUtil}.
 */
public class PreferenceUtils extends Prefs {

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanOr(key, defaultValue);
    }
}
