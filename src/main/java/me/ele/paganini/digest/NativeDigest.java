/*
 * Offers a single static native method that maps one string to another, bound when the class
 * initializes.
 */
package me.ele.paganini.digest;

public class NativeDigest {

    public static native String a(String key);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
