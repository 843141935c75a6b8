/*
 * Adapts the SpuLoader callback of CategorySectionListView to a SkuListFragment$2 instance: each
 * loadSpu call is forwarded with its arguments unchanged to the delegate's onLoadSpu.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.bu.shopping.category.CategoryFilterMeta;
import me.ele.youcai.restaurant.bu.shopping.category.CategorySectionListView;
import me.ele.youcai.restaurant.model.CategoryGroup;

public final class CategorySelectListener implements
        CategorySectionListView.SpuLoader {
    /**
     * Set once at construction; a null delegate only fails when loadSpu runs.
     */
    public final SkuListFragment$2 delegate;

    public CategorySelectListener(SkuListFragment$2 delegate) {
        InstantFixClassMap.get(1770, 10532);
        this.delegate = delegate;
    }

    @Override
    public void loadSpu(long categoryId, CategoryGroup group, int headerPos, CategoryFilterMeta filterMeta) {
        // When an IncrementalChange is registered for this method, the call is handed to it with
        // the primitives boxed, and the forward below is skipped.
        final IncrementalChange fixContext = InstantFixClassMap.get(1770, 10533);
        if (fixContext != null) {
            fixContext._access$dispatch(10533, this, new Long(categoryId), group, new Integer(headerPos), filterMeta);
            return;
        }
        delegate.onLoadSpu(categoryId, group, headerPos, filterMeta);
    }
}
