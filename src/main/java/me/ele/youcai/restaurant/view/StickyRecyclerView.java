/*
 * Keeps floating header views pinned over a scrolling list. Each sticky view is wrapped and added
 * as a direct child of this container, and an empty Space of the same height is inserted among the
 * list's header rows as a placeholder. On every list scroll and pull-refresh offset change, each
 * sticky view's translationY is derived from its placeholder's top, bounded by a threshold built
 * from topOffset plus the heights of earlier placeholders, so the views stack once their rows
 * scroll away. relationalMap pairs placeholders with views, inflateHeaders keeps placeholder
 * order, and layoutChangeListenerMap holds the listeners so removal can detach them.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.components.refresh.PullRefreshLayout;

/**
 * 可悬浮头部的RecyclerView
 */

public class StickyRecyclerView extends EMRecyclerView implements PullRefreshLayout.RefreshScrollListener {
    /**
     * Placeholders in the same order as they appear in the list; a placeholder's index here is how
     * many earlier placeholders getStickyThreshold adds up.
     */
    public List<Space> inflateHeaders = new ArrayList<>(); // 被add进去的space
    /**
     * Keyed by placeholder, so lookups by sticky view (hasStickyView, removeStickyHeaderView) must
     * scan the values by identity.
     */
    public Map<Space, View> relationalMap = new HashMap<>();
    /**
     * Pixel line the first sticky view stops at; every threshold starts from this value.
     */
    public int topOffset;
    /**
     * Holds the exact listener instance added to each header or sticky view, so
     * removeViewLayoutChangeListener can detach that same instance later.
     */
    public Map<View, View.OnLayoutChangeListener> layoutChangeListenerMap = new HashMap<>();
    /**
     * Receives the pull-refresh callbacks forwarded by onScroll, since init registers this class
     * itself with the PullRefreshLayout.
     */
    public PullRefreshLayout.RefreshScrollListener refreshScrollListener;

    /**
     * Created in init on the constructing thread's Looper; postRestoreStickyHeader uses it to run
     * restoreStickyHeader on a later message instead of inside a layout callback.
     */
    public Handler handler;

    public StickyRecyclerView(Context context) {
        super(context);
        init();
    }

    public StickyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getPullRefreshLayout().setRefreshScrollListener(this);

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int ix, int iy) {
                super.onScrolled(recyclerView, ix, iy);
                // Every scroll delta repositions all sticky views from their placeholders' new
                // tops.
                restoreStickyHeader();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        handler = new Handler();
    }

    /**
     * 还原位置
     */
    final void restoreStickyHeader() {
        if (relationalMap.size() == 0) {
            return;
        }
        for (Map.Entry<Space, View> entry : relationalMap.entrySet()) {
            int viewTop = getInflateViewTop(entry.getKey());
            // indexOf gives the placeholder's rank among placeholders, so only placeholders above
            // it raise its threshold.
            int threshold = getStickyThreshold(inflateHeaders.indexOf(entry.getKey()));
            entry.getValue().setTranslationY(viewTop > threshold ? viewTop + getPullRefreshLayout().getCurrentTargetOffsetTop() : threshold + getPullRefreshLayout().getCurrentTargetOffsetTop());
        }
    }

    @Override
    public void onScroll(int y, int scrollState) {
        if (refreshScrollListener != null) {
            refreshScrollListener.onScroll(y, scrollState);
        }
        for (Map.Entry<Space, View> entry : relationalMap.entrySet()) {
            int viewTop = getInflateViewTop(entry.getKey()) + y;
            if (viewTop < 0) {
                viewTop = getStickyThreshold(inflateHeaders.indexOf(entry.getKey()));
            }
            entry.getValue().setTranslationY(viewTop);
        }
    }

    /**
     * 获取临界线的值
     * 每一个被add的inflate的view 都会留下一个space，在后期加了view的时候，要把所有space都算进去
     */
    private int getStickyThreshold(int index) {
        int y = topOffset;
        for (int i = 0; i < index; i++) {
            inflateHeaders.get(i).measure(0, 0);
            y += inflateHeaders.get(i).getMeasuredHeight();
        }
        return y;
    }

    /**
     * 获取Space的top，而不是获取被被add进去的view的top，因为inflate出来的view，只有在显示的时候才能获取到top
     * 已滚过头部范围时，就return -1，让他被置顶
     */
    private int getInflateViewTop(Space space) {
        int top = space.getTop();
        try {
            int firstVisibleItem = ((LinearLayoutManager) getRecyclerView().getLayoutManager())
                    .findFirstVisibleItemPosition();
            // 超过了，就返回-1，进行置顶
            if (top > 0 && firstVisibleItem > getAdapter().getHeaderCount()) {
                top = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return top;
    }

    /**
     * 添加一个悬浮View
     */
    public void addStickyHeaderView(View view) {
        // Appends the placeholder after all current header rows.
        addStickyHeaderView(getHeaderViewsCount(), view);
    }

    /**
     * 添加一个悬浮View，会同时创建一个Space，用于计算上下边界
     */
    public void addStickyHeaderView(int index, View view) {
        // Index counts all header rows, placeholders included, and must not exceed the header
        // count, or getHeaderViews().get throws. Example: headers [A, S1, B] where S1 is a
        // placeholder, index 3 gives position 1, so the new Space follows S1 in inflateHeaders.
        if (hasStickyView(view)) {
            return;
        }
        StickyHeaderWrapper wrap = new StickyHeaderWrapper(view);
        // Added to this container rather than to the list, so the wrapper does not scroll with
        // rows and is moved only by translationY.
        addView(wrap);

        // 计算新Space在inflateHeaders中的位置
        List<View> existHeaders = getHeaderViews();
        int position = 0;
        for (int i = 0; i < index; i++) {
            View header = existHeaders.get(i);
            if (relationalMap.containsKey(header)) {
                position++;
            }
        }

        final Space inflateView = new Space(getContext());
        // Measured unspecified so the placeholder reserves the view's natural height before the
        // view has been laid out.
        view.measure(0, 0);
        inflateView.setMinimumHeight(view.getMeasuredHeight());
        // Goes through the overridden addHeaderView, which also attaches a listener to the
        // placeholder and records it in layoutChangeListenerMap.
        addHeaderView(index, inflateView);

        // 监听悬浮View的布局变化，同步占位Space的高度
        View.OnLayoutChangeListener changeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                inflateView.measure(0, 0);
                // 位置变化后，需要加载高度改变，否则就会被遮住
                int h = v.getHeight();
                if (inflateView.getMeasuredHeight() != h) {
                    inflateView.setMinimumHeight(v.getHeight());
                }
                // A height change moves every later placeholder and threshold, so all sticky views
                // are repositioned on a later message.
                postRestoreStickyHeader();
            }
        };
        view.addOnLayoutChangeListener(changeListener);
        relationalMap.put(inflateView, view);
        // Position from the loop above keeps inflateHeaders in list order.
        inflateHeaders.add(position, inflateView);
        layoutChangeListenerMap.put(view, changeListener);
    }

    /**
     * 根据Item的View，删除悬浮头
     */
    public boolean removeStickyHeaderView(View view) {
        boolean res = false;
        for (Map.Entry<Space, View> entry : relationalMap.entrySet()) {
            if (entry.getValue() == view) {
                Space relationalSpace = entry.getKey();
                // The placeholder is an ordinary header, so the overridden removeHeaderView
                // succeeds through super and does not call back into this method; it also detaches
                // the placeholder's own listener.
                res = removeHeaderView(entry.getKey());
                if (res) {
                    relationalMap.remove(relationalSpace);
                    inflateHeaders.remove(relationalSpace);
                    removeViewLayoutChangeListener(view);
                    // The sticky view's parent is the StickyHeaderWrapper added in
                    // addStickyHeaderView.
                    removeView((View) view.getParent());
                    postRestoreStickyHeader();
                }
                // Breaking right after removing from the HashMap avoids advancing its entry
                // iterator, which would throw ConcurrentModificationException.
                break;
            }
        }
        return res;
    }

    /**
     * 删除任意位置的Header，如果传入的是悬浮View，则删除对应的悬浮头
     */
    @Override
    public boolean removeHeaderView(View view) {
        boolean res = super.removeHeaderView(view);
        if (!res && hasStickyView(view)) {
            res = removeStickyHeaderView(view);
        }

        if (res) {
            removeViewLayoutChangeListener(view);
            postRestoreStickyHeader();
        }
        return res;
    }

    private void postRestoreStickyHeader() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                restoreStickyHeader();
            }
        });
    }

    /**
     * 移除View的布局监听
     */
    private void removeViewLayoutChangeListener(View view) {
        // Map.remove both drops the entry and returns the listener to detach.
        view.removeOnLayoutChangeListener(layoutChangeListenerMap.remove(view));
    }

    @Override
    public boolean addHeaderView(View view) {
        // Routes through the two-argument override so the appended header also gets a layout
        // listener.
        return addHeaderView(getHeaderViewsCount(), view);
    }

    @Override
    public boolean addHeaderView(int index, View view) {
        // Every header, placeholders included, gets a listener that repositions sticky views
        // synchronously, since a header changing size moves the placeholders below it.
        boolean res = super.addHeaderView(index, view);
        View.OnLayoutChangeListener changeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                restoreStickyHeader();
            }
        };
        view.addOnLayoutChangeListener(changeListener);
        layoutChangeListenerMap.put(view, changeListener);
        return res;
    }

    public void setOnRefreshScrollListener(PullRefreshLayout.RefreshScrollListener listener) {
        this.refreshScrollListener = listener;
    }

    /**
     * 设置临界线
     */
    public void setTopOffset(int offset) {
        this.topOffset = offset;
    }

    /**
     * Holds one sticky view. The child is first detached from any previous parent because a view
     * can have only one parent and addView would otherwise throw IllegalStateException.
     */
    public final class StickyHeaderWrapper extends FrameLayout {

        public StickyHeaderWrapper(View child) {
            super(child.getContext());
            if (child.getParent() != null) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            // The child's existing params are reused, converted to FrameLayout.LayoutParams when they
            // come from another parent type; without params it fills the width and wraps its height.
            ViewGroup.LayoutParams childLp = child.getLayoutParams();
            LayoutParams childParams = childLp == null || childLp instanceof LayoutParams ? (LayoutParams) childLp
                    : childLp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) childLp) : new LayoutParams(childLp);
            LayoutParams params = childParams == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) : childParams;
            addView(child, params);
        }

    }

    /**
     * Identity scan over the values, linear in the number of sticky views.
     */
    private boolean hasStickyView(View view) {
        for (Map.Entry<Space, View> entry : relationalMap.entrySet()) {
            if (entry.getValue() == view) {
                return true;
            }
        }
        return false;
    }
}
