package me.ele.deadpool;

/**
 * Values the native library computes (hash key, signing hash). Without it they are empty.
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
