/*
 * Fans each download event out to the registered DownloadCallbacks in registration order, under a
 * lock on the set. Registration works only between enable and clearAndDisable: while disabled,
 * register silently drops the callback, and a callback already present is rejected.
 */
package me.ele.upgrademanager.download;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

class DownloadCallbackSet implements DownloadCallback {
    private final Set<DownloadCallback> callbacks;

    private boolean enabled = false;

    public DownloadCallbackSet(Collection<DownloadCallback> collection) {
        this.callbacks = new LinkedHashSet<>(collection);
    }

    public DownloadCallbackSet() {
        this(new LinkedHashSet<DownloadCallback>());
    }

    public void register(DownloadCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback == null");
        }

        synchronized (callbacks) {
            if (!enabled) {
                return;
            }

            // Registering the same instance twice throws IllegalStateException rather than
            // delivering events to it twice.
            if (!callbacks.add(callback)) {
                throw new IllegalStateException("DownloadCallback is already exists.");
            }
        }
    }

    /**
     * The copy starts disabled, so register on it drops callbacks. Its dispatch reaches the
     * callbacks present at copy time.
     */
    public DownloadCallbackSet snapshot() {
        synchronized (callbacks) {
            return new DownloadCallbackSet(callbacks);
        }
    }

    public void clearAndDisable() {
        synchronized (callbacks) {
            callbacks.clear();
            enabled = false;
        }
    }

    public void enable() {
        synchronized (callbacks) {
            enabled = true;
        }
    }

    @Override
    public void onProgress(int percentage) {
        // Callbacks run while the lock is held, so register and clearAndDisable from other threads
        // wait until dispatch ends.
        synchronized (callbacks) {
            for (DownloadCallback callback : callbacks) {
                callback.onProgress(percentage);
            }
        }
    }

    @Override
    public void onSuccess(File downloadedApk) {
        synchronized (callbacks) {
            for (DownloadCallback callback : callbacks) {
                callback.onSuccess(downloadedApk);
            }
        }
    }

    @Override
    public void onStart() {
        synchronized (callbacks) {
            for (DownloadCallback callback : callbacks) {
                callback.onStart();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        synchronized (callbacks) {
            for (DownloadCallback callback : callbacks) {
                callback.onError(throwable);
            }
        }
    }
}
