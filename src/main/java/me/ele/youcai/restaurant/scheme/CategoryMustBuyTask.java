/*
 * Runnable that carries one category id and, when run, passes it to
 * RestaurantMustBuySchemeHandler.openMainActivityById to post a category event. That handler's
 * handle method creates it and runs it on a Handler after a 10 ms delay.
 */
package me.ele.youcai.restaurant.scheme;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public final class CategoryMustBuyTask implements Runnable {

    /**
     * Unparsed text from the request; it is converted to a Long only inside run.
     */
    public final String categoryId;

    public CategoryMustBuyTask(String categoryId) {
        InstantFixClassMap.get(753, 6193);
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        IncrementalChange change = InstantFixClassMap.get(753, 6194);
        if (change != null) {
            change._access$dispatch(6194, this);
        } else {
            RestaurantMustBuySchemeHandler.openMainActivityById(categoryId);
        }
    }
}
