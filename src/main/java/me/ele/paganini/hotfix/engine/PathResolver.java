/*
 * Provides three static native methods, each returning a String from an int, from a Context, or
 * from both.
 */
package me.ele.paganini.hotfix.engine;

import android.content.Context;

public class PathResolver {

    public static native String a(int i);

    public static native String a(Context context);

    public static native String a(Context context, int i);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
