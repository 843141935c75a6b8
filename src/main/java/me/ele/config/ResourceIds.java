/*
 * Holds a single compile-time integer resource id for the app_name string.
 */
package me.ele.config;

public final class ResourceIds {
    public static final class StringResources {
        public static final int app_name = 2131361920;
    }
}
