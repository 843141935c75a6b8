/*
 * Connects the supplier list's load-more scrolling to the activity: LoadMoreHelper, built with the
 * recycler view and page size, calls loadPage with a page number, which is passed to
 * SupplierListActivity.requestPage.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.yc.views.LoadMoreHelper;

/**
 * Load-more helper that sends its page requests back to the activity.
 */
public class SupplierLoadMoreHelper extends LoadMoreHelper {

    public final SupplierListActivity activity;

    public SupplierLoadMoreHelper(SupplierListActivity activity, EMRecyclerView recyclerView, int pageSize) {
        super(recyclerView, pageSize);
        this.activity = activity;
    }

    @Override
    public void loadPage(int page) {
        // Going through the activity keeps the current filters and the offset arithmetic in one
        // place.
        SupplierListActivity.requestPage(activity, page);
    }

}
