/*
 * InfoSource plus static native helpers that return int, String and long values. The private f, g
 * and h can be called only from inside this class, and the static block loads the library before
 * any of them runs.
 */
package me.ele.paganini.filesystem;

import android.content.Context;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class CpuFileInfoProvider implements InfoSource {
    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

    @Override
    public native int a(Context context, CacheStore cacheStore);

    @Override
    public native String a();

    private static native int f();

    private static native int g();

    private static native String h();

    public static native String e();

    public static native long b();

    public static native long c();

    public static native long d();
}
