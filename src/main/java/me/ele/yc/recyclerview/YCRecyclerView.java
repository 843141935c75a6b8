/*
 * Combines a RecyclerView, a sticky container drawn over it, and a YCAdapter that always carries a
 * load-more footer row. Paging runs as a small state machine: showLoadMore arms it, each scroll
 * calls checkLoadMore, which asks the listener once and sets loadingMore, and the flag clears on
 * finishLoadMore, hideLoadMore or an adapter insert, removal or full change.
 */
package me.ele.yc.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.List;

import me.ele.components.recyclerview.ResourceIds;

/**
 * A RecyclerView with header views, a sticky-view container on top and a load-more row at the
 * end. While the load-more row is shown ({@link #showLoadMore()}), scrolling to the last row asks
 * the more-listener once, until {@link #finishLoadMore()} or a data change.
 */
public class YCRecyclerView extends FrameLayout {

    /**
     * Asked for more rows; itemCount is the number of rows of the wrapped adapter.
     */
    public interface OnMoreListener {
        void onMoreAsked(int itemCount);
    }

    private RecyclerView recyclerView;
    private LinearLayout stickyContainer;
    private YCAdapter adapter;
    private Toggleable loadMoreView;
    private OnMoreListener onMoreListener;
    /**
     * True between showLoadMore and hideLoadMore; no request is made while false.
     */
    private boolean loadMoreShown;
    /**
     * Set when the listener is asked, so further scrolls do not ask again until the flag is
     * cleared.
     */
    private boolean loadingMore;

    /**
     * Item range changes and moves leave loadingMore set; only a full change, an insert or a
     * removal clears it.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            loadingMore = false;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            loadingMore = false;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            loadingMore = false;
        }
    };

    public YCRecyclerView(Context context) {
        this(context, null);
    }

    public YCRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YCRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        recyclerView = new RecyclerView(context);
        recyclerView.setId(ResourceIds.ViewIds.id_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        stickyContainer = new LinearLayout(context);
        stickyContainer.setId(ResourceIds.ViewIds.id_sticky_container);
        stickyContainer.setOrientation(LinearLayout.VERTICAL);
        // Added after the RecyclerView, so the FrameLayout draws the sticky container above the
        // top of the list.
        addView(stickyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        FrameLayout moreRow = new FrameLayout(context);
        moreRow.addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadMoreView = new ToggleableView(moreRow);
        // The load-more row is built once and kept across adapters; it stays hidden until
        // showLoadMore.
        loadMoreView.hide();

        // Makes sure an adapter with the load-more footer exists from construction, so the header
        // methods and checkLoadMore never see a null adapter.
        setAdapter(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Wraps the adapter; headers added before are kept.
     */
    public void setAdapter(RecyclerView.Adapter wrapped) {
        // Replacing the adapter: the old observer is dropped, old headers are copied without
        // refreshing, the load-more footer is added last so it follows the new rows, and the
        // observer is registered before the RecyclerView receives the adapter.
        YCAdapter old = adapter;
        adapter = new YCAdapter(wrapped);
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
            for (View header : old.getHeaderViews()) {
                adapter.addHeader(header, false);
            }
        }
        adapter.addFooter(loadMoreView.getView());
        adapter.registerAdapterDataObserver(dataObserver);
        recyclerView.setAdapter(adapter);
        loadMoreView.onAttach(this);
    }

    public YCAdapter getAdapter() {
        return adapter;
    }

    public void addHeaderView(View view) {
        addHeaderView(view, true);
    }

    public void addHeaderView(View view, boolean notify) {
        adapter.addHeader(view, notify);
    }

    public boolean removeHeaderView(View view) {
        return removeHeaderView(view, true);
    }

    public boolean removeHeaderView(View view, boolean notify) {
        return adapter.removeHeader(view, notify);
    }

    public List<View> getHeaderViews() {
        return adapter.getHeaderViews();
    }

    public int getHeaderViewsCount() {
        return adapter.getHeaderCount();
    }

    public void setOnMoreListener(OnMoreListener listener) {
        this.onMoreListener = listener;
    }

    /**
     * Shows the load-more row: more pages exist.
     */
    public void showLoadMore() {
        loadMoreShown = true;
        loadMoreView.show();
    }

    /**
     * Hides the load-more row: nothing more to load, scrolling to the end asks no more.
     */
    public void hideLoadMore() {
        loadMoreShown = false;
        loadingMore = false;
        loadMoreView.hide();
    }

    /**
     * Clears only the pending flag; the row stays shown, so the next scroll to the end asks again.
     */
    public void finishLoadMore() {
        loadingMore = false;
    }

    void checkLoadMore() {
        // No request without a listener, while the row is hidden, or while an earlier request is
        // pending.
        if (onMoreListener == null || !loadMoreShown || loadingMore) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager and its subclasses can report the last visible position; any
        // other manager never triggers loading.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // Fires once the footer row is visible: with 1 header, 10 rows and the footer,
        // getItemCount is 12, so last must reach 11, and the listener gets 10. A last of -1, with
        // nothing laid out, never fires.
        if (last >= 0 && last >= adapter.getItemCount() - 1) {
            loadingMore = true;
            onMoreListener.onMoreAsked(adapter.getWrappedItemCount());
        }
    }
}
