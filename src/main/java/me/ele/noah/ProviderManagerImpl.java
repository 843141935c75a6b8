/*
 * Keeps one process-wide registry of provider objects keyed by string, created lazily on first
 * getInstance. Every access goes through synchronized methods over a ConcurrentHashMap, so set,
 * get and remove on the singleton run one at a time. Null objects and empty keys are never stored,
 * so a stored value is never null.
 */
package me.ele.noah;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

public class ProviderManagerImpl extends ProviderManager {
    public static final String TAG = "NoahProviderManagerImpl";

    private static ProviderManagerImpl instance;

    private ConcurrentHashMap<String, Object> providers = new ConcurrentHashMap<>();

    private ProviderManagerImpl() {
    }

    /**
     * Locks on the class so that concurrent first calls still create exactly one instance.
     */
    public synchronized static ProviderManagerImpl getInstance() {
        if (instance == null) {
            instance = new ProviderManagerImpl();
        }
        return instance;
    }

    @Override
    public final synchronized void setProvider(String key, Object t) {
        // A null object or an empty key is dropped silently, and any earlier mapping for the key
        // stays.
        if (t == null || TextUtils.isEmpty(key)) {
            return;
        }
        Log.d(TAG, "setProvider: " + key + " object: " + t);
        providers.put(key, t);
    }

    @Override
    public final synchronized <T> T getProvider(String key) {
        T t = null;
        if (providers.containsKey(key)) {
            // The cast is unchecked: a mismatch between the stored type and the caller's T shows
            // up as a ClassCastException where the caller uses the result.
            t = (T) providers.get(key);
        }
        Log.d(TAG, "getProvider: " + key + " object: " + t);
        return t;
    }

    @Override
    public final synchronized boolean removeProvider(String key) {
        Log.d(TAG, "removeProvider: " + key);
        Object removed = providers.remove(key);
        // Since null values are never stored, a null result means the key was absent, so this
        // returns true only when a mapping was removed.
        return removed != null;
    }
}
