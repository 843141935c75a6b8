/*
 * Fans each download event out to a set of callbacks in the order they were added, holding the
 * set's lock while dispatching. Registration works only while the instance is open: open() enables
 * it, and clear() removes all callbacks and closes it again.
 */
package me.ele.patch.download;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

class CompositeDownloadCallback implements DownloadCallback {

    /**
     * A LinkedHashSet, so duplicates are rejected and dispatch follows insertion order; the set
     * also serves as the lock.
     */
    private final Set<DownloadCallback> callbacks;

    private boolean open = false;

    public CompositeDownloadCallback(Collection<DownloadCallback> cs) {
        this.callbacks = new LinkedHashSet<>(cs);
    }

    public CompositeDownloadCallback() {
        this(new LinkedHashSet<DownloadCallback>());
    }

    public void addListener(DownloadCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback == null");
        }

        synchronized (callbacks) {
            // While the instance is closed, the callback is dropped without error.
            if (!open) {
                return;
            }

            // Adding the same callback twice while open throws IllegalStateException.
            if (!callbacks.add(callback)) {
                throw new IllegalStateException("DownloadCallback is already exists.");
            }
        }
    }

    /**
     * Copies the current callbacks into a new instance, which starts closed and must be opened
     * before it accepts more callbacks.
     */
    public CompositeDownloadCallback cloneSelf() {
        synchronized (callbacks) {
            return new CompositeDownloadCallback(callbacks);
        }
    }

    public void clear() {
        synchronized (callbacks) {
            callbacks.clear();
            this.open = false;
        }
    }

    public void open() {
        synchronized (callbacks) {
            this.open = true;
        }
    }

    @Override
    public void onProgressChanged(int progress) {
        synchronized (callbacks) {
            for (DownloadCallback callback : callbacks) {
                callback.onProgressChanged(progress);
            }
        }
    }

    @Override
    public void onSuccess(File patchFile) {
        synchronized (callbacks) {
            for (DownloadCallback callback : callbacks) {
                callback.onSuccess(patchFile);
            }
        }
    }

    @Override
    public void onCancelled() {
        synchronized (callbacks) {
            for (DownloadCallback callback : callbacks) {
                callback.onCancelled();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        synchronized (callbacks) {
            for (DownloadCallback callback : callbacks) {
                callback.onFailure(t);
            }
        }
    }
}
