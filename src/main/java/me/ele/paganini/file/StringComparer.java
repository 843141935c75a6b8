/*
 * Provides three static native methods, a, b and c, each taking two strings and returning an int.
 */
package me.ele.paganini.file;

public class StringComparer {

    public static native int a(String str, String str2);

    public static native int b(String str, String str2);

    public static native int c(String str, String str2);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
