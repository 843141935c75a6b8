/*
 * Callback that EMRecyclerView.checkLoadMore makes once per trigger, passing the total row count,
 * its threshold and the largest last visible position.
 */
package me.ele.components.recyclerview;

/**
 * Called by {@link EMRecyclerView} when the list is scrolled near its end and more items may be
 * loaded. overallItemsCount counts every row of the list, headers and footers included.
 */
public interface OnMoreListener {
    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
