/*
 * Implements both InfoSource methods natively and keeps no Java state; the library loads when the
 * class is first initialized.
 */
package me.ele.paganini.module;

import android.content.Context;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class ModuleInfoProvider implements InfoSource {
    @Override
    public native int a(Context context, CacheStore cacheStore);

    @Override
    public native String a();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
