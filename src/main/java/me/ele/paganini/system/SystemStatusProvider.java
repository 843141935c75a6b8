/*
 * InfoSource plus four static native queries: a Context-to-int query, a no-argument int, and two
 * floats. None of them needs an instance.
 */
package me.ele.paganini.system;

import android.content.Context;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class SystemStatusProvider implements InfoSource {
    @Override
    public native int a(Context context, CacheStore cacheStore);

    @Override
    public native String a();

    public static native int a(Context context);

    public static native int b();

    public static native float c();

    public static native float d();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
