/*
 * InfoSource plus four static native checks on a Context: public a and b, and private c and d.
 * They return booleans or ints, need no instance and share no Java state.
 */
package me.ele.paganini.system;

import android.content.Context;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class SecurityStateProvider implements InfoSource {
    public static native boolean a(Context context);

    @Override
    public native int a(Context context, CacheStore cacheStore);

    @Override
    public native String a();

    public static native int b(Context context);

    private static native boolean c(Context context);

    private static native int d(Context context);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
