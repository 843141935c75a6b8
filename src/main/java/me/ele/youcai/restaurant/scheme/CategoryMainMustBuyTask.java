/*
 * Runnable that carries one category id and, when run, passes it to
 * MainRestaurantMustBuySchemeHandler.openMainActivityById, which posts a category event on the
 * event bus. That handler's handle method creates it and runs it on a Handler after a 10 ms delay.
 */
package me.ele.youcai.restaurant.scheme;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public final class CategoryMainMustBuyTask implements Runnable {

    /**
     * Kept as the raw string from the request and parsed to a Long only when the task runs.
     */
    public final String categoryId;

    public CategoryMainMustBuyTask(String categoryId) {
        InstantFixClassMap.get(760, 6207);
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        IncrementalChange change = InstantFixClassMap.get(760, 6208);
        if (change != null) {
            change._access$dispatch(6208, this);
        } else {
            MainRestaurantMustBuySchemeHandler.openMainActivityById(categoryId);
        }
    }
}
