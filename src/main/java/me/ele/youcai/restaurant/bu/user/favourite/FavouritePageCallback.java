/*
 * Applies one page of favourite items to a MyFavouriteBaseFragment. The page number is fixed at
 * construction and decides whether the items replace the adapter's list or extend it. onSuccess
 * ends both loading indicators, updates the adapter, then calls onItemsLoaded.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

import android.app.Activity;

import java.util.List;

import me.ele.youcai.restaurant.http.BaseResponseCallback;

import retrofit2.Response;

/**
 * Handles one page result for its fragment, keeping the requested page number.
 */
public class FavouritePageCallback<T> extends BaseResponseCallback<List<T>> {

    public final MyFavouriteBaseFragment<T> fragment;

    /**
     * Captured when the request is made. For example, page 1 gives setItems, and page 3 gives
     * addAll onto whatever the list already holds.
     */
    public final int page;

    public FavouritePageCallback(MyFavouriteBaseFragment<T> baseFragment, Activity context, int page) {
        super(context);
        this.fragment = baseFragment;
        this.page = page;
    }

    @Override
    public void onSuccess(List<T> items, Response response, int code, String message) {
        // Loading indicators end before the items change.
        fragment.recyclerView.finishProgress();
        fragment.recyclerView.finishLoadMore();
        // Page 1 replaces the list, so a reload drops old rows. Later pages append.
        if (page == 1) {
            fragment.adapter.setItems(items);
        } else {
            fragment.adapter.addAll(items);
        }
        // Runs after the adapter is updated, so the fragment sees the new rows, even when the list
        // is empty.
        fragment.onItemsLoaded(items);
    }
}
