/*
 * InfoSource whose collection is native, with a private native a(CacheStore, String) that takes
 * the cache together with a serial string. That second method can be called only from within this
 * class.
 */
package me.ele.paganini.ifaa;

import android.annotation.SuppressLint;
import android.content.Context;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class SerialNumberProvider implements InfoSource {
    @Override
    @SuppressLint("HardwareIds")
    public native int a(Context context, CacheStore cacheStore);

    private native void a(CacheStore cacheStore, String serial);

    @Override
    public native String a();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
