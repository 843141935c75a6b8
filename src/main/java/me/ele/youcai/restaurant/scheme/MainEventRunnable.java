/*
 * Holds a single shared Runnable that calls CategoryScheme.postMainEvent. CategoryScheme posts
 * INSTANCE as its fallback whenever the category ids are missing or invalid.
 */
package me.ele.youcai.restaurant.scheme;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public final class MainEventRunnable implements Runnable {
    public static final Runnable INSTANCE = new MainEventRunnable();

    private MainEventRunnable() {
        InstantFixClassMap.get(751, 6188);
    }

    @Override
    public void run() {
        IncrementalChange $change = InstantFixClassMap.get(751, 6189);
        if ($change != null) {
            $change._access$dispatch(6189, this);
        } else {
            CategoryScheme.postMainEvent();
        }
    }
}
