/*
 * Stateless Runnable that calls MainRestaurantMustBuySchemeHandler.openMainActivity, which posts a
 * category event with no id.
 */
package me.ele.youcai.restaurant.scheme;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public final class EmptyMainMustBuyTask implements Runnable {

    private EmptyMainMustBuyTask() {
        InstantFixClassMap.get(773, 6242);
    }

    /**
     * Single shared instance; the private constructor means no other instance is created, and the
     * handler reuses this one for each request that has no category id.
     */
    public static final Runnable INSTANCE = new EmptyMainMustBuyTask();

    @Override
    public void run() {
        IncrementalChange change = InstantFixClassMap.get(773, 6243);
        if (change != null) {
            change._access$dispatch(6243, this);
        } else {
            MainRestaurantMustBuySchemeHandler.openMainActivity();
        }

    }
}
