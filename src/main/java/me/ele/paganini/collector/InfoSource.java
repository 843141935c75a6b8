/*
 * Contract of one device-information collector; its two members share the name a and differ only
 * in their parameters.
 */
package me.ele.paganini.collector;

import android.content.Context;

import me.ele.paganini.cache.CacheStore;

/**
 * One collector of device information (run by the native collector service): its name and the
 * collect step, which writes into the cache store and returns a status.
 */
public interface InfoSource {
    String a();

    int a(Context context, CacheStore cacheStore);
}
