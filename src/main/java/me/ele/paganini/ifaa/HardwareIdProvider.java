/*
 * InfoSource implemented natively. The HardwareIds suppression on a(Context, CacheStore) only
 * silences Android Lint's warning about reading hardware identifiers and has no effect at runtime.
 */
package me.ele.paganini.ifaa;

import android.annotation.SuppressLint;
import android.content.Context;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class HardwareIdProvider implements InfoSource {
    @Override
    @SuppressLint("HardwareIds")
    public native int a(Context context, CacheStore cacheStore);

    @Override
    public native String a();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
