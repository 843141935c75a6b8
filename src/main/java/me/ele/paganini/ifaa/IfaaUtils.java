/*
 * Static-only helper with one public native entry point, a(Context), backed by two private native
 * helpers.
 */
package me.ele.paganini.ifaa;

import android.content.Context;

public class IfaaUtils {
    public static native String a(Context context);

    private static native String a();

    private static native String b(Context context);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
