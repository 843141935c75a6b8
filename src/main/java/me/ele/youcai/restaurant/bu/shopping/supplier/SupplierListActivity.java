/*
 * Shows a paged list of suppliers, opened by the supplierlist router alias or by start. onCreate
 * sets up the list, its load-more helper and the filter fragment, then loads page 1. A
 * SupplierParams event updates the three filter values and reloads from page 1. Each page is
 * requested with the current filters and answered through a SupplierPageCallback. The static
 * getAdapter and requestPage let other classes reach the adapter and load a given page.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.router.RouterAlias;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;

@RouterAlias("youcai://main/supplierlist")

public class SupplierListActivity extends TrackedActivity {

    @BindView(R.id.supplier_list_recycler)
    public EMRecyclerView recyclerView;

    public SupplierAdapter adapter;

    /**
     * Page size used to turn a page number into a request offset.
     */
    public static final int pageSize = 10;
    /**
     * Passed both to the load-more helper and as a request argument.
     */
    public static final int loadMoreSize = 10;

    /**
     * All three filters start as "0" and are changed only by onEvent.
     */
    public String filterCategory = "0";
    public String filterArea = "0";
    public String filterSort = "0";
    public ShoppingApi supplierApi = YcApiService.createService(ShoppingApi.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_all_list_activity);
        setTitle(R.string.supplier_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(asFragmentActivity()));
        recyclerView.setEnableLoadMore(true);
        recyclerView.setupMoreListener(new SupplierLoadMoreHelper(this, recyclerView, loadMoreSize), 1);
        adapter = new SupplierAdapter(this);
        recyclerView.setAdapter(adapter);
        replaceFragment(savedInstanceState, R.id.search_result_filter, SupplierFilterFragment.newInstance());
        recyclerView.startProgress();
        loadPage(1);
    }

    public void onEvent(SupplierParams params) {
        // Each getter receives the current value. Price maps to the sort filter and time maps to
        // the area filter.
        filterCategory = params.getCategoryId(filterCategory);
        filterSort = params.getPrice(filterSort);
        filterArea = params.getTime(filterArea);
        // Any filter change starts over from page 1.
        loadPage(1);
    }

    public static SupplierAdapter getAdapter(SupplierListActivity activity) {
        return activity.adapter;
    }

    public static void requestPage(SupplierListActivity activity, int page) {
        activity.loadPage(page);
    }

    private void loadPage(int page) {
        // Pages start at 1; for example, page 3 gives an offset of (3 - 1) * 10 = 20.
        int offset = (page - 1) * pageSize;
        // Only the first page clears the adapter and shows progress, so later pages add to the
        // rows already shown.
        if (page == 1) {
            adapter.clear();
            recyclerView.startProgress();
        }

        // The callback receives the page number, so it can tell a first page from a load-more.
        supplierApi.getShopList(offset, pageSize, filterCategory, filterSort, filterArea, loadMoreSize, new SupplierPageCallback(this, asFragmentActivity(), page));
    }

    public static void start(Activity activity) {
        // A null activity is ignored instead of throwing.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, SupplierListActivity.class);
        activity.startActivity(intent);
    }
}
