/*
 * Implements InfoSource with native methods and adds five public native single-Context overloads
 * that return Strings. All of the bodies come from the shared library, which is loaded when the
 * class initializes.
 */
package me.ele.paganini.apps;

import android.content.Context;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class ExtendedAppInfoProvider implements InfoSource {
    @Override
    public native int a(Context context, CacheStore cacheStore);

    public native String a(Context context);

    public native String b(Context context);

    public native String c(Context context);

    public native String d(Context context);

    public native String e(Context context);

    @Override
    public native String a();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
