/*
 * InfoSource with two public native long queries per Context and a private native c(Context)
 * String, all without any Java state.
 */
package me.ele.paganini.system;

import android.content.Context;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class StorageInfoProvider implements InfoSource {
    @Override
    public native int a(Context context, CacheStore cacheStore);

    @Override
    public native String a();

    private native String c(Context context);

    public native long a(Context context);

    public native long b(Context context);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
