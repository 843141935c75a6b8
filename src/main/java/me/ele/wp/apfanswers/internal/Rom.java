/*
 * Detects the ROM once per process and caches the answer. Properties are checked in table order,
 * and the first non-empty one names the ROM. With none set, it falls back to the upper-cased
 * manufacturer, or to an empty string when that is null.
 */
package me.ele.wp.apfanswers.internal;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Names the vendor ROM the device runs ("EMUI", "MIUI", "FLYME", "COLOROS", "FUNTOUCH"), from the
 * system properties each vendor sets; else the build manufacturer.
 */
class Rom {

    private static final String[][] ROM_PROPERTIES = {
            {"EMUI", "ro.build.version.emui"},
            {"MIUI", "ro.miui.ui.version.name"},
            {"FLYME", "ro.flyme.published"},
            {"COLOROS", "ro.build.version.opporom"},
            {"FUNTOUCH", "ro.vivo.os.version"},
    };

    /**
     * Guarded by the class lock that getName holds. Null means not computed yet.
     */
    private static String name;

    static synchronized String getName() {
        if (name == null) {
            for (String[] rom : ROM_PROPERTIES) {
                if (!TextUtils.isEmpty(getProp(rom[1]))) {
                    name = rom[0];
                    return name;
                }
            }
            // An empty result is cached too, so the lookup never repeats.
            name = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
        }
        return name;
    }

    private static String getProp(String key) {
        try {
            // SystemProperties is a hidden class, so it is reached by reflection. Any failure
            // reads as an absent property.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
