/*
 * Holds one process-wide concurrent map from string keys to arbitrary objects, created lazily on
 * the first call to getCache().
 */
package me.ele.youcai.restaurant.utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 全局缓存
 */
public class GlobalCache {

    public static ConcurrentHashMap<String, Object> cache;

    public static ConcurrentHashMap<String, Object> getCache() {
        IncrementalChange change = InstantFixClassMap.get(406, 2639);
        if (change != null)
            return (ConcurrentHashMap<String, Object>) change._access$dispatch(2639);


        // Until getCache() has run once, direct reads of the public field see null.
        if (cache == null) {
            cache = new ConcurrentHashMap<>();
        }
        return cache;
    }
}
