/*
 * Load-more listener that EMRecyclerView.checkLoadMore detects with instanceof. It is then called
 * through onLoadMore with the total row count and the last and first visible positions, so an
 * implementer only writes onLoadMore.
 */
package me.ele.components.recyclerview;

/**
 * Load-more callback in the (itemCount, lastIndex, firstIndex) form; it is handed to
 * {@link EMRecyclerView#setOnMoreListener} like any {@link OnMoreListener}.
 */
public interface OnLoadMoreListener extends OnMoreListener {

    void onLoadMore(int itemCount, int lastIndex, int firstIndex);

    @Override
    default void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        onLoadMore(overallItemsCount, maxLastVisiblePosition, itemsBeforeMore);
    }
}
