/*
 * setValue raises a shared pending flag before dispatching. Every observer registered through
 * observe is wrapped so that it runs only if it can atomically clear that flag. A value set while
 * no observer is active stays pending and reaches the next observer that becomes active. Once the
 * value is consumed, LiveData's redelivery of the latest value on reactivation is dropped.
 */
package me.ele.youcai.restaurant.livedata;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that delivers each update at most once.
 * <p>
 * This LiveData only calls the observer if there's an
 * explicit call to {@link #setValue(Object)} or {@link #clear()}.
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final static String TAG = "SingleLiveEvent";

    /**
     * Shared by all wrapped observers; compareAndSet lets exactly one of them consume each
     * setValue.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public SingleLiveEvent() {
        super();
        InstantFixClassMap.get(2544, 14029);
    }

    @SuppressWarnings("TypeParameterHidesVisibleType")
    @Override
    @MainThread
    public void observe(LifecycleOwner owner, final Observer<T> observer) {
        IncrementalChange change = InstantFixClassMap.get(2544, 14030);
        if (change != null) {
            change._access$dispatch(14030, this, owner, observer);
            return;
        }
        // Counts only observers in an active lifecycle state, so an earlier inactive observer does
        // not trigger the warning.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            {
                InstantFixClassMap.get(2543, 14027);
            }

            @Override
            public void onChanged(@Nullable T t) {
                IncrementalChange change = InstantFixClassMap.get(2543, 14028);
                if (change != null) {
                    change._access$dispatch(14028, this, t);
                    return;
                }
                // With two observers, the first to run clears the flag; the second sees false and
                // skips the value.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        IncrementalChange change = InstantFixClassMap.get(2544, 14031);
        if (change != null) {
            change._access$dispatch(14031, this, t);
            return;
        }
        // The flag must be raised before super.setValue, which dispatches at once to active
        // observers on the main thread.
        pending.set(true);
        super.setValue(t);
    }

    @MainThread
    public void clear() {
        IncrementalChange change = InstantFixClassMap.get(2544, 14032);
        if (change != null) {
            change._access$dispatch(14032, this);
            return;
        }
        // Null is delivered as a real event, since setValue raises the pending flag for it too.
        setValue(null);
    }

}
