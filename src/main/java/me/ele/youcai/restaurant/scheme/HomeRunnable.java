/*
 * Holds a single shared Runnable that calls HomeScheme.postHomeEvent. HomeScheme posts INSTANCE
 * with a short delay instead of allocating a new task each time.
 */
package me.ele.youcai.restaurant.scheme;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public final class HomeRunnable implements Runnable {
    public static final Runnable INSTANCE = new HomeRunnable();

    private HomeRunnable() {
        InstantFixClassMap.get(771, 6236);
    }

    @Override
    public void run() {
        IncrementalChange $change = InstantFixClassMap.get(771, 6237);
        if ($change != null) {
            $change._access$dispatch(6237, this);
        } else {
            HomeScheme.postHomeEvent();
        }
    }
}
