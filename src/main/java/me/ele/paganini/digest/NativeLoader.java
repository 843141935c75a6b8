/*
 * Declares one static native method that takes a class name and returns nothing, bound by the
 * static block.
 */
package me.ele.paganini.digest;

public class NativeLoader {
    public static native void a(String className);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
