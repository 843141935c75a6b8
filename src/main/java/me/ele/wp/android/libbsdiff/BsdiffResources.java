/*
 * Holds one fixed integer constant inside a nested Strings class.
 */
package me.ele.wp.android.libbsdiff;

public final class BsdiffResources {

    public static final class Strings {
        public static final int app_name = 2131361920;
    }
}
