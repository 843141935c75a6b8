/*
 * Exposes two static string-to-string conversions, a and b, both implemented in the native
 * library.
 */
package me.ele.paganini.cache;

public class NativeCodec {

    public static native String a(String key);

    public static native String b(String key);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
