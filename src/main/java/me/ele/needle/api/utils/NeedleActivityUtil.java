/*
 * A process-wide registry mapping request codes to callbacks: registering stores a callback, and
 * delivering a result takes it out and removes it under the same lock.
 */
package me.ele.needle.api.utils;

import android.util.SparseArray;

/**
 * Hands results of needle's own activities (camera, album, crop) to the plugin that started them,
 * by request code. A listener gets one result and is then removed.
 */
public class NeedleActivityUtil {
    private static final NeedleActivityUtil INSTANCE = new NeedleActivityUtil();
    private final SparseArray<ActivityCallback> callbacks = new SparseArray<>();

    public static NeedleActivityUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void registerOnResultListener(int requestCode, ActivityCallback callback) {
        // A second registration with the same code replaces the first, and the replaced callback
        // is never called.
        callbacks.put(requestCode, callback);
    }

    public void onActivityResult(int requestCode, int resultCode, ActivityReturnData data) {
        ActivityCallback callback;
        // Get and remove happen together under the lock, so each result is delivered only once
        // even if two arrive for the same code.
        synchronized (this) {
            callback = callbacks.get(requestCode);
            callbacks.remove(requestCode);
        }
        // The callback runs outside the lock, so it can register a new listener without deadlock;
        // results for unknown codes are dropped.
        if (callback != null) {
            callback.onResult(resultCode, data);
        }
    }

    public interface ActivityReturnData {
    }

    public interface ActivityCallback {
        void onResult(int resultCode, ActivityReturnData returnData);
    }
}
