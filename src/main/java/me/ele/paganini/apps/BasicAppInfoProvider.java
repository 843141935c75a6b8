/*
 * Implements the InfoSource contract entirely with native methods. The shared library loaded by
 * the static block, once per class initialization, supplies their behavior.
 */
package me.ele.paganini.apps;

import android.content.Context;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class BasicAppInfoProvider implements InfoSource {
    @Override
    public native int a(Context context, CacheStore cacheStore);

    @Override
    public native String a();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
