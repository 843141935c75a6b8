/*
 * Both InfoSource methods are native and there are no fields, so each call depends only on its
 * arguments and on library-side state.
 */
package me.ele.paganini.runtime;

import android.content.Context;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class RuntimeInfoProvider implements InfoSource {
    @Override
    public native int a(Context context, CacheStore cacheStore);

    @Override
    public native String a();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
