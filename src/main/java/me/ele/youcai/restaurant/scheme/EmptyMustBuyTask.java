/*
 * Stateless Runnable that calls RestaurantMustBuySchemeHandler.openMainActivity, which posts a
 * category event with no id.
 */
package me.ele.youcai.restaurant.scheme;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public final class EmptyMustBuyTask implements Runnable {

    private EmptyMustBuyTask() {
        InstantFixClassMap.get(772, 6239);
    }

    /**
     * Single shared instance; the private constructor means no other instance is created, and the
     * handler reuses this one for each request that has no usable category.
     */
    public static final Runnable INSTANCE = new EmptyMustBuyTask();

    @Override
    public void run() {
        IncrementalChange change = InstantFixClassMap.get(772, 6240);
        if (change != null) {
            change._access$dispatch(6240, this);
        } else {
            RestaurantMustBuySchemeHandler.openMainActivity();
        }

    }
}
