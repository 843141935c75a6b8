/*
 * Reads Android system properties through reflection on the hidden android.os.SystemProperties
 * class, which is looked up once when this class initializes. Each getter looks up the matching
 * static method on every call, invokes it, and on any failure returns its fallback: null for
 * getProperty, the given default for the others.
 */
package me.ele.youcai.restaurant.utils;

public class SystemProperties {

    public static final Class<?> SYSTEM_PROPERTIES_CLASS;

    public static String getProperty(String property) {
        try {
            return (String) SYSTEM_PROPERTIES_CLASS
                    .getMethod("get", String.class)
                    .invoke(null, property);
        } catch (Exception ignore) {
            // A missing class leaves the field null, so getMethod throws and callers get this
            // fallback.
            return null;
        }
    }

    public static String getPropertyOrDefault(String property, String def) {
        try {
            return (String) SYSTEM_PROPERTIES_CLASS
                    .getMethod("get", String.class, String.class)
                    .invoke(null, property, def);
        } catch (Exception ignore) {
            return def;
        }
    }

    public static boolean getBooleanProperty(String property, boolean defaultValue) {
        try {
            return (Boolean) SYSTEM_PROPERTIES_CLASS
                    .getMethod("getBoolean", String.class, boolean.class)
                    .invoke(null, property, defaultValue);
        } catch (Exception ignore) {
            return defaultValue;
        }
    }

    public static int getIntProperty(String property, int defaultValue) {
        try {
            return (Integer) SYSTEM_PROPERTIES_CLASS
                    .getMethod("getInt", String.class, int.class)
                    .invoke(null, property, defaultValue);
        } catch (Exception ignore) {
            return defaultValue;
        }
    }

    public static long getLongProperty(String property, long defaultValue) {
        try {
            return (Long) SYSTEM_PROPERTIES_CLASS
                    .getMethod("getLong", String.class, long.class)
                    .invoke(null, property, defaultValue);
        } catch (Exception ignore) {
            return defaultValue;
        }
    }

    private static Class<?> loadSystemPropertiesClass() {
        try {
            return Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException ignore) {
        }
        // A missing class is recorded only as null; the getters absorb it through their catch
        // blocks.
        return null;
    }

    private SystemProperties() {
        // Throwing blocks instantiation even when the private constructor is reached through
        // reflection.
        throw new AssertionError("no instances");
    }

    static {
        SYSTEM_PROPERTIES_CLASS = loadSystemPropertiesClass();
    }
}
