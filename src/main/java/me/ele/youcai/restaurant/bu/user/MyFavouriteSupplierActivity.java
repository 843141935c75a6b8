/*
 * Shows the signed-in user's favourite suppliers in a list that loads more pages on scroll.
 * onCreate wires the recycler view to a SupplierAdapter and a PagingScrollListener, shows the
 * loading state and requests page 1. loadPage turns a 1-based page number into a row offset and
 * passes the response to a SupplierFavouriteCallback that holds this activity and the page number.
 * onEvent refreshes one adapter row whenever a VegetableEvent is delivered.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.google.inject.Inject;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseActivity;
import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierAdapter;
import me.ele.youcai.restaurant.bu.shopping.vegetable.ShoppingCart;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableEvent;
import me.ele.youcai.restaurant.utils.http.ApiClient;
import me.ele.youcai.restaurant.utils.http.api.FavouriteSupplierApi;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.user_favourite_activity)
public class MyFavouriteSupplierActivity extends BaseActivity {

    public static final int PAGE_SIZE = 10;
    @InjectView(R.id.supplier_list_recycler)
    protected EMRecyclerView recyclerView;
    SupplierAdapter adapter;
    int currentPage = -1;
    @Inject
    private ShoppingCart cart;
    
    public static void start(Activity activity) {
        if (null != activity) {
            activity.startActivity(new Intent(activity, MyFavouriteSupplierActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle("我的收藏");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setEnableLoadMore(true);
        // The listener gets this activity and PAGE_SIZE, so it can ask loadPage for later pages in
        // steps of PAGE_SIZE.
        recyclerView.setOnLoadMoreListener(new PagingScrollListener(this, recyclerView, PAGE_SIZE), 1);
        adapter = new SupplierAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.showLoading();
        // The first request is always page 1, which gives offset 0.
        loadPage(getActivity(), 1, -1);
    }

    final void loadPage(Activity activity, final int indexPage, int totalPage) {
        // Despite its name this is the offset of the first row: page 1 gives 0 and page 3 gives 10
        // * 2 = 20, while PAGE_SIZE stays the row count.
        int pageSize = PAGE_SIZE * (indexPage - 1);
        ApiClient.create(FavouriteSupplierApi.class).getFavouriteSuppliers(pageSize, PAGE_SIZE, new SupplierFavouriteCallback(this, activity, indexPage));
    }

    @SuppressWarnings("unused")
    public void onEvent(VegetableEvent event) {
        // Only the row matching the event's item is refreshed, so the rest of the list and the
        // paging state are left as they are.
        adapter.updateItem(event.getItem());
    }
}
