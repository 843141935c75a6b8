/*
 * Builds all its children in code and stacks them in the frame in this order: a pull-refresh
 * layout holding the RecyclerView, an empty container, a progress view, a load-more view and a
 * sticky container. All list access goes through a HeaderFooterAdapter wrapper. One data observer
 * on that wrapper drives onDataChanged, which resets the load-more and progress state and decides
 * whether the empty view shows. Scroll events run checkLoadMore, which calls the more-listener and
 * raises isLoadingMore until the data changes or finishLoadMore runs. The refresh methods pass
 * straight through to the PullRefreshLayout.
 */
package me.ele.components.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.List;

import me.ele.components.refresh.PullRefreshLayout;

/**
 * A RecyclerView inside a {@link PullRefreshLayout}, with header and footer views (through
 * {@link HeaderFooterAdapter}), a full-size progress view, an empty view shown when the adapter
 * holds no items, and a load-more view at the bottom.
 * <p>
 * Load more: when the list is scrolled so that no more than {@code itemsLeftToLoadMore} rows are
 * left below the last visible one, the more-listener is called once; further calls wait until
 * the adapter data changes or {@link #finishLoadMore()} is called.
 * The empty, progress and load-more views come from the {@code empty_layout},
 * {@code progress_layout} and {@code load_more_layout} attributes when set.
 */
public class EMRecyclerView extends FrameLayout {

    /**
     * With the default, the listener fires once 10 or fewer rows remain after the last visible
     * one.
     */
    private static final int DEFAULT_ITEMS_LEFT_TO_LOAD_MORE = 10;

    private PullRefreshLayout pullRefreshLayout;
    private RecyclerView recyclerView;
    private FrameLayout emptyContainer;
    private View emptyView;
    private View progressView;
    private View loadMoreView;
    private LinearLayout stickyContainer;

    private HeaderFooterAdapter adapter;
    private OnMoreListener onMoreListener;
    /**
     * Number of rows that may remain below the last visible row when load more fires; set through
     * setupMoreListener.
     */
    private int itemsLeftToLoadMore = DEFAULT_ITEMS_LEFT_TO_LOAD_MORE;
    private boolean enableLoadMore = true;
    /**
     * Stops checkLoadMore from calling the listener again while a load is pending. onDataChanged
     * and finishLoadMore clear it.
     */
    private boolean isLoadingMore;

    /**
     * Every kind of change, range changes included, goes to onDataChanged, so any notify call that
     * reaches the wrapper ends a pending load-more.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onDataChanged();
        }
    };

    public EMRecyclerView(Context context) {
        this(context, null);
    }

    public EMRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EMRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int emptyLayout = 0;
        int progressLayout = 0;
        int loadMoreLayout = 0;
        // With no attributes, the three layout ids stay 0 and default views are built instead.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.recycler);
            try {
                emptyLayout = a.getResourceId(ResourceIds.StyleableIds.recycler_empty_layout, 0);
                progressLayout = a.getResourceId(ResourceIds.StyleableIds.recycler_progress_layout, 0);
                loadMoreLayout = a.getResourceId(ResourceIds.StyleableIds.recycler_load_more_layout, 0);
            } finally {
                // The TypedArray is recycled even if a lookup throws.
                a.recycle();
            }
        }
        initViews(emptyLayout, progressLayout, loadMoreLayout);
    }

    private void initViews(int emptyLayout, int progressLayout, int loadMoreLayout) {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        pullRefreshLayout = new PullRefreshLayout(context);
        // Pull to refresh is off until a refresh listener is set.
        pullRefreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        recyclerView.setId(ResourceIds.ViewIds.id_recyclerview);
        // Lets rows draw into the RecyclerView's padding when padding is set on it.
        recyclerView.setClipToPadding(false);
        // The RecyclerView becomes the content child that PullRefreshLayout pulls down;
        // PullRefreshLayout's own header is its child 0.
        pullRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // FrameLayout draws children in the order they were added, so every view added after this
        // one draws over the list.
        addView(pullRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyContainer = new FrameLayout(context);
        emptyContainer.setId(ResourceIds.ViewIds.id_empty);
        if (emptyLayout != 0) {
            // Inflated against the container to get its layout params, then attached by hand.
            emptyView = inflater.inflate(emptyLayout, emptyContainer, false);
            emptyContainer.addView(emptyView);
        }
        // Stays hidden until onDataChanged finds the list empty.
        emptyContainer.setVisibility(GONE);
        addView(emptyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (progressLayout != 0) {
            // Inflated against this frame so that the FrameLayout layout params from the XML are
            // kept.
            progressView = inflater.inflate(progressLayout, this, false);
        } else {
            progressView = new ProgressBar(context);
            // The default is a plain ProgressBar centered over the list.
            progressView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressView.setId(ResourceIds.ViewIds.id_progress);
        progressView.setVisibility(GONE);
        addView(progressView);

        if (loadMoreLayout != 0) {
            loadMoreView = inflater.inflate(loadMoreLayout, this, false);
        } else {
            // The default is a small ProgressBar pinned to the bottom center, over the last rows.
            loadMoreView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            loadMoreView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        loadMoreView.setVisibility(GONE);
        addView(loadMoreView);

        stickyContainer = new LinearLayout(context);
        stickyContainer.setId(ResourceIds.ViewIds.id_sticky_container);
        stickyContainer.setOrientation(LinearLayout.VERTICAL);
        // Added last, so it draws above every other child; it is full width and as tall as its
        // contents.
        addView(stickyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Starts with an empty adapter so headers and footers can be added before setAdapter.
        setAdapterInternal(new HeaderFooterAdapter(new EmptyAdapter()));

        // Every scroll re-checks the load-more threshold.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    // ---- views

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public PullRefreshLayout getPullRefreshLayout() {
        return pullRefreshLayout;
    }

    /**
     * The view inflated from the empty_layout attribute, or the (empty) container that shows it.
     */
    public View getEmptyView() {
        // Without an empty_layout this returns the container, so callers can still add a view to
        // it or change its visibility.
        return emptyView != null ? emptyView : emptyContainer;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    // ---- adapter, headers, footers

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Headers and footers of the current wrapper move to the new one, so those added before
        // setAdapter survive. this.adapter is never null here, because initViews sets it.
        setAdapterInternal(new HeaderFooterAdapter(adapter, this.adapter.getHeaders(), this.adapter.getFooters()));
        // The empty-view check runs at once instead of waiting for the adapter's first notify
        // call.
        onDataChanged();
    }

    private void setAdapterInternal(HeaderFooterAdapter newAdapter) {
        if (adapter != null) {
            // The old wrapper's observer is removed so its changes no longer reach onDataChanged.
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        adapter = newAdapter;
        adapter.registerAdapterDataObserver(dataObserver);
        recyclerView.setAdapter(adapter);
    }

    public HeaderFooterAdapter getAdapter() {
        return adapter;
    }

    public boolean addHeaderView(View view) {
        // Appends after the existing headers.
        return addHeaderView(getHeaderViewsCount(), view);
    }

    public boolean addHeaderView(int index, View view) {
        return adapter.addHeader(index, view);
    }

    public boolean removeHeaderView(View view) {
        return adapter.removeHeader(view);
    }

    public List<View> getHeaderViews() {
        return adapter.getHeaders();
    }

    public int getHeaderViewsCount() {
        return adapter.getHeaderCount();
    }

    public boolean addFooterView(View view) {
        return adapter.addFooter(view);
    }

    public boolean removeFooterView(View view) {
        return adapter.removeFooter(view);
    }

    public int getFooterViewsCount() {
        return adapter.getFooterCount();
    }

    private void onDataChanged() {
        // New data ends a pending load-more, the full-size progress and a running refresh.
        isLoadingMore = false;
        loadMoreView.setVisibility(GONE);
        finishProgress();
        boolean empty = adapter.isEmpty() && adapter.getHeaderCount() == 0
                && !(adapter.getWrappedAdapter() instanceof EmptyAdapter);
        emptyContainer.setVisibility(empty ? VISIBLE : GONE);
    }

    // ---- progress

    /**
     * Shows the full-size progress view over the list until the data changes or finishProgress,
     * which also ends a running pull refresh.
     */
    public void startProgress() {
        // Hides the empty view so it does not draw next to the spinner.
        emptyContainer.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
    }

    public void finishProgress() {
        progressView.setVisibility(GONE);
        // Only a running refresh is completed, so calling this without one leaves the pull layout
        // as it is.
        if (pullRefreshLayout.isRefreshing()) {
            pullRefreshLayout.refreshComplete();
        }
    }

    // ---- load more

    public void setOnMoreListener(OnMoreListener listener) {
        this.onMoreListener = listener;
    }

    /**
     * @param itemsLeftToLoadMore the more-listener is called once this few rows are left below the
     *                            last visible one
     */
    public void setupMoreListener(OnMoreListener listener, int itemsLeftToLoadMore) {
        // The rows left below the last visible row are never below 0, so a negative threshold
        // means the listener never fires.
        this.onMoreListener = listener;
        this.itemsLeftToLoadMore = itemsLeftToLoadMore;
    }

    public void setEnableLoadMore(boolean enable) {
        this.enableLoadMore = enable;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    /**
     * Ends the load-more in progress: hides the load-more view and lets the next scroll ask again.
     */
    public void finishLoadMore() {
        isLoadingMore = false;
        loadMoreView.setVisibility(GONE);
    }

    void checkLoadMore() {
        // The listener is not called when none is set, when load more is turned off, while a load
        // is pending, or when the adapter is empty.
        if (onMoreListener == null || !enableLoadMore || isLoadingMore || adapter.isEmpty()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            // Without a layout manager there are no visible positions to test.
            return;
        }
        // Counted on the wrapper, so header and footer rows are in both the total and the
        // positions.
        int totalItemCount = adapter.getItemCount();
        int lastVisible = findLastVisibleItemPosition(layoutManager);
        // Example with a threshold of 10 and 50 rows: a last visible position of 38 leaves 11 rows
        // and returns, while 39 leaves 10 and fires. A result of -1 means no row is visible or the
        // layout manager is of an unknown type, and it never fires.
        if (lastVisible < 0 || totalItemCount - 1 - lastVisible > itemsLeftToLoadMore) {
            return;
        }
        // Set before the callback, so a scroll caused inside the callback does not fire it again.
        isLoadingMore = true;
        loadMoreView.setVisibility(VISIBLE);
        // An OnLoadMoreListener gets the first visible position as its third argument. Any other
        // listener gets the threshold and the last visible position.
        if (onMoreListener instanceof OnLoadMoreListener) {
            ((OnLoadMoreListener) onMoreListener).onLoadMore(totalItemCount, lastVisible,
                    findFirstVisibleItemPosition(layoutManager));
        } else {
            onMoreListener.onMoreAsked(totalItemCount, itemsLeftToLoadMore, lastVisible);
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so grids take the first branch. Any other
     * layout manager gives -1.
     */
    private static int findLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int max = -1;
            // A staggered grid reports one last position per span; the largest counts, or -1 when
            // no span reports one.
            for (int p : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }

    private static int findFirstVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int min = Integer.MAX_VALUE;
            for (int p : ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)) {
                min = Math.min(min, p);
            }
            // Takes the smallest first position over all spans; -1 when there were none.
            return min == Integer.MAX_VALUE ? -1 : min;
        }
        return -1;
    }

    // ---- pull to refresh

    /**
     * Sets the pull-to-refresh listener and turns pulling on.
     */
    public void setRefreshListener(PullRefreshLayout.OnRefreshListener listener) {
        pullRefreshLayout.setOnRefreshListener(listener);
        // Passing null clears the listener and also turns pulling off.
        pullRefreshLayout.setEnabled(listener != null);
    }

    public void enablePullRefresh() {
        pullRefreshLayout.setEnabled(true);
    }

    public void disablePullRefresh() {
        pullRefreshLayout.setEnabled(false);
    }

    /**
     * Shows the refresh header and calls the refresh listener.
     */
    public void startRefresh() {
        // Animated; ignored while a refresh is already running.
        pullRefreshLayout.autoRefresh(true);
    }

    public void autoRefresh() {
        startRefresh();
    }

    public void finishRefresh() {
        pullRefreshLayout.refreshComplete();
    }

    /**
     * Stand-in adapter with no rows, used until the real adapter is set.
     */
    private static final class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * With zero rows a holder is never needed; this throws if one is asked for anyway.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            throw new IllegalStateException("no rows");
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }
}
