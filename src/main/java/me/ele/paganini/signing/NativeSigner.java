/*
 * Offers three static native string-producing overloads, taking an array, a Map, or a value plus
 * an array. A synchronized native accessor a() yields an instance.
 */
package me.ele.paganini.signing;

import java.util.Map;

public class NativeSigner {
    /**
     * Volatile, so a value written by one thread is seen by other threads without extra locking.
     */
    public volatile static NativeSigner sInst;

    public native static String a(String key, String value, String[] args);

    public native static String a(String key, Map<String, String> params);

    public native static String a(String key, String[] args);

    public static native synchronized NativeSigner a();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
