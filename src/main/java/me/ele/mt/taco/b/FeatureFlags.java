/*
 * Two process-wide switches kept in static fields with getters and setters; the primary one starts
 * enabled and the secondary one starts disabled until setSecondaryEnabled(true).
 */
package me.ele.mt.taco.b;

public class FeatureFlags {

    private static boolean enabled = true;
    private static boolean secondaryEnabled = false;

    public static void setEnabled(boolean enabled) {
        FeatureFlags.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isSecondaryEnabled() {
        return secondaryEnabled;
    }

    public static void setSecondaryEnabled(boolean secondaryEnabled) {
        FeatureFlags.secondaryEnabled = secondaryEnabled;
    }
}
