package me.ele.deadpool;

/**
 * Stand-in for the values the native library computes (hash key, signing hash): without the library
 * they are empty.
 */
public final class NativeHelper {
    private NativeHelper() {
    }

    public static String getHK() {
        return "";
    }

    public static String getApHash() {
        return "";
    }
}
