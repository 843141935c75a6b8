/*
 * Carries two category id strings so that a delayed post can later pass them to
 * CategoryScheme.postCategoryEvent. CategoryScheme creates it only after both ids have passed
 * Long.parseLong.
 */
package me.ele.youcai.restaurant.scheme;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public final class CategoryRunnable implements Runnable {
    public final String firstCategoryId;
    /**
     * May be null or empty, in which case postCategoryEvent sends null for the second id.
     */
    public final String secondCategoryId;

    public CategoryRunnable(String firstCategoryId, String secondCategoryId) {
        InstantFixClassMap.get(752, 6191);
        this.firstCategoryId = firstCategoryId;
        this.secondCategoryId = secondCategoryId;
    }

    @Override
    public void run() {
        IncrementalChange $change = InstantFixClassMap.get(752, 6192);
        if ($change != null) {
            $change._access$dispatch(6192, this);
        } else {
            CategoryScheme.postCategoryEvent(this.firstCategoryId, this.secondCategoryId);
        }
    }
}
