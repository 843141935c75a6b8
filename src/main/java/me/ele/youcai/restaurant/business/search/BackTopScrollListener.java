/*
 * Updates the back-to-top view whenever the results list changes scroll state. It passes whether
 * scrolling has stopped and a page number derived from the last visible row.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.v7.widget.RecyclerView;

public class BackTopScrollListener extends RecyclerView.OnScrollListener {
    private final SearchResultActivity activity;

    public BackTopScrollListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (activity.backTopView != null) {
            activity.backTopView.updateVisibility(newState == RecyclerView.SCROLL_STATE_IDLE);
            // Ten rows per page: last visible position 25 gives 25 / 10 + 1 = 3, and an empty
            // adapter reports page 0.
            int currentPage = activity.layoutManager.findLastVisibleItemPosition() / 10 + 1;
            activity.backTopView.setCurrentPage(activity.adapter.isEmpty() ? 0 : currentPage);
        }
    }
}
