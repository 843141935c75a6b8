/*
 * Applies one supplier page to SupplierListActivity. onSuccess passes the list to renderSuppliers,
 * which resets the adapter for page 1 and appends for later pages. onFinish runs the base handling
 * and then stops both recycler indicators. The page number is fixed at construction, so each
 * request needs its own callback.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.app.Activity;

import java.util.List;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.Supplier;

import retrofit2.Response;

/**
 * Response callback for one supplier page. It carries its page number so the result can replace or
 * extend the list.
 */
public class SupplierPageCallback extends BaseResponseCallback<List<Supplier>> {

    public final SupplierListActivity activity;
    /**
     * Only 1 replaces the list; any other value, including 0 or a negative one, appends.
     */
    public final int page;

    public SupplierPageCallback(SupplierListActivity activity, Activity context, int page) {
        super(context);
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(List<Supplier> data, Response response, int code, String message) {
        renderSuppliers(data, response, code, message);

    }

    /**
     * Ends both the first-page progress and the load-more indicator, whichever one this request
     * started.
     */
    @Override
    public void onFinish() {
        // Base handling runs first, then both indicators are cleared.
        super.onFinish();
        activity.recyclerView.finishProgress();
        activity.recyclerView.finishLoadMore();
    }

    public void renderSuppliers(List<Supplier> data, Response response, int code, String message) {
        // Page 1 replaces the list, so a filter change shows only fresh results. Later pages
        // append.
        if (page == 1) {
            SupplierListActivity.getAdapter(activity).setItems(data);
        } else {
            SupplierListActivity.getAdapter(activity).addAll(data);
        }
    }
}
