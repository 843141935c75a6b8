package me.ele.youcai.base.util;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * <p>
 * This LiveData only calls the observable if there's an explicit call to setValue() or emit().
 *
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * A lone observer still gets each update; only a second registration prints this warning.
     */
    private static final String TAG = "SingleLiveEvent";

    /**
     * Set by every setValue and cleared by the first wrapped observer that sees it. Re-delivery of
     * the same value when an observer becomes active again is dropped.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, final Observer<T> observer) {

        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // The compare-and-set lets exactly one registered observer consume each value.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        pending.set(true);
        super.setValue(t);
    }

    /**
     * Fires with a null value, so observers must treat null as a plain signal.
     */
    @MainThread
    public void emit() {
        setValue(null);
    }
}
