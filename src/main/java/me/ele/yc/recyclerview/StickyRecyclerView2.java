/*
 * Keeps chosen views pinned at the top of a scrolling list. attachStickyView wraps each view in a
 * FrameLayout that also holds a Space of the view's measured height, and adds that wrapper as a
 * list header. On every scroll, updateStickyPositions asks computeStickyOffset where each
 * wrapper's top is. Once that top passes its threshold, the view moves out of its wrapper into
 * stickyContainer, and it moves back when it scrolls into place again. The Space keeps the
 * wrapper's height while the view is away, and stickyPairs sets the order in which pinned views
 * stack.
 */
package me.ele.yc.recyclerview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.components.recyclerview.ResourceIds;

public class StickyRecyclerView2 extends YCRecyclerView {

    /**
     * Looked up by id in initView. Pinned views are its children, placed below the top padding
     * that setTopOffset applies.
     */
    private LinearLayout stickyContainer;
    /**
     * Each sticky view is paired with its wrapper placeholder, in the order added. That order
     * decides which earlier wrapper heights count toward each pair's threshold.
     */
    private List<Pair<View, FrameLayout>> stickyPairs = new ArrayList<>();
    /**
     * Pixels reserved above the first pinned view. It is also the scroll threshold for the first
     * pair.
     */
    private int topOffset;

    public StickyRecyclerView2(Context context) {
        super(context);
        initView();
    }

    public StickyRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StickyRecyclerView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        stickyContainer = (LinearLayout) findViewById(ResourceIds.ViewIds.id_sticky_container);
        // Re-evaluates pinning on every scroll callback, so callers never need to trigger it
        // themselves.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StickyRecyclerView2.this.updateStickyPositions();
            }
        });
    }

    // Moves each sticky view between its list placeholder and the sticky container depending on scroll position
    private void updateStickyPositions() {
        // Pair i is pinned once its top drops below topOffset plus the heights of all earlier
        // wrappers. Example: topOffset 0 and a first wrapper 40 px tall give thresholds of 0 for
        // pair 0 and 40 for pair 1, so the second view sticks just below the first. A result of -1
        // from computeStickyOffset is below any threshold built from a non-negative topOffset, so
        // the view is pinned.
        int originOffset = topOffset;
        int baseOffset = originOffset;
        int headerHeight = 0;
        int size = stickyPairs.size();
        for (int i = 0; i < size; i++) {
            Pair<View, FrameLayout> pair = stickyPairs.get(i);
            int offset = computeStickyOffset(pair.second);
            // headerHeight still holds the previous wrapper's height at this point, so it is added
            // to the threshold before being overwritten.
            baseOffset += headerHeight;
            headerHeight = pair.second.getHeight();
            View contentView = pair.first;
            FrameLayout parentView = pair.second;
            if (offset < baseOffset) {
                // The two membership checks make each move idempotent: repeated scroll events in
                // the same state change nothing, and a view held by neither parent is left alone.
                if (stickyContainer.indexOfChild(contentView) == -1) {
                    if (parentView.indexOfChild(contentView) != -1) {
                        parentView.removeView(contentView);
                        // Replaces the old parent's layout params with fresh width-filling,
                        // wrap-height params before the view joins the other container.
                        resetLayoutParams(contentView);
                        stickyContainer.addView(contentView);
                    }
                }
            } else {
                if (parentView.indexOfChild(contentView) == -1) {
                    if (stickyContainer.indexOfChild(contentView) != -1) {
                        stickyContainer.removeView(contentView);
                        resetLayoutParams(contentView);
                        parentView.addView(contentView);
                    }
                }
            }
        }
    }

    private void resetLayoutParams(View contentView) {
        contentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    /**
     * Returns the top of the wrapper's item, or -1 when no item is visible or the item has already
     * scrolled above the first visible one. When the wrapper lies below the last visible item, its
     * top is estimated from the first visible item's bottom plus the heights of the items in
     * between.
     */
    private int computeStickyOffset(FrameLayout stickyParent) {
        // Requires a LinearLayoutManager; any other layout manager makes this cast throw
        // ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        if (firstVisible < 0) {
            return -1;
        }
        int stickyTop;
        boolean isStickyAdded = ViewCompat.isAttachedToWindow(stickyParent);
        if (isStickyAdded) {
            // Uses the top of the view that contains the wrapper, not the wrapper's own top.
            stickyTop = ((View) stickyParent.getParent()).getTop();
        } else {
            stickyTop = -1;
        }
        List<View> items = getAdapter().getItemViews();
        // The wrapper's index among the adapter's item views, compared directly with layout
        // positions below.
        int headerIndex = items.indexOf(stickyParent);
        // 如果第一个可见的location大于header索引表示已经滚上去了
        if (stickyTop > 0 && firstVisible > headerIndex) {
            return -1;
        }
        // 最后一个可见的location小于header的索引那么表示还未滑动到header栏
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (lastVisible < 0) {
            return -1;
        }
        if (lastVisible < headerIndex) {
            View view = items.get(firstVisible);
            if (view instanceof YCAdapter.WrapperView) {
                stickyTop = view.getBottom();
            } else {
                stickyTop = ((View) view.getParent()).getBottom();
            }
            // Example: a first visible item with its bottom at 120, followed by items of 50 and 30
            // before the wrapper, gives an estimated top of 200.
            for (int j = firstVisible + 1; j < headerIndex; j++) {
                stickyTop += items.get(j).getHeight();
            }
        }
        return stickyTop;
    }

    public void addStickyView(View view) {
        attachStickyView(view, true);
    }

    /**
     * Does nothing if the view is already registered. measure(0, 0) passes UNSPECIFIED specs, so
     * the view reports its natural height, and both the Space and the wrapper take that as their
     * minimum height. The view is added after the Space, so it draws over it. The header flag is
     * passed to addHeaderView unchanged.
     */
    public void attachStickyView(View view, boolean header) {
        if (isStickyAdded(view)) return;
        FrameLayout newParent = new FrameLayout(getContext());
        Space dummy = new Space(getContext());
        view.measure(0, 0);
        dummy.setMinimumHeight(view.getMeasuredHeight());
        newParent.setMinimumHeight(view.getMeasuredHeight());
        newParent.addView(dummy);
        newParent.addView(view);
        stickyPairs.add(new Pair<>(view, newParent));
        addHeaderView(newParent, header);
    }

    /**
     * Matches by identity and ignores unknown views. The view is removed from both possible
     * parents, the sticky container and its wrapper, so it ends with no parent and can be added
     * elsewhere.
     */
    public void removeStickyView(View view) {
        Pair<View, FrameLayout> foundedPair = null;
        for (Pair<View, FrameLayout> pair : stickyPairs) {
            if (pair.first == view) {
                foundedPair = pair;
                break;
            }
        }
        if (foundedPair == null) return;
        stickyPairs.remove(foundedPair);
        stickyContainer.removeView(foundedPair.first);
        removeHeaderView(foundedPair.second);
        foundedPair.second.removeView(view);
    }

    public void clearStickyViews() {
        // Iterates a copy so entries can be removed from stickyPairs inside the loop without a
        // ConcurrentModificationException.
        for (Pair<View, FrameLayout> stickyPair : new CopyOnWriteArrayList<>(stickyPairs)) {
            stickyPairs.remove(stickyPair);
            stickyContainer.removeView(stickyPair.first);
            removeHeaderView(stickyPair.second);
            stickyPair.second.removeView(stickyPair.first);
        }
        // Then removes every remaining header view, including those never added as sticky views,
        // again while iterating a copy.
        for (View v : new CopyOnWriteArrayList<>(getHeaderViews())) {
            removeHeaderView(v, false);
        }
    }

    public void setTopOffset(int topOffset) {
        // The same value sets the first pair's threshold and pads the container, so a view pins
        // just as its top enters the padded area and is drawn below that padding.
        this.topOffset = topOffset;
        stickyContainer.setPadding(0, topOffset, 0, 0);
    }

    private boolean isStickyAdded(View view) {
        for (Pair<View, FrameLayout> pair : stickyPairs) {
            if (pair.first == view) {
                return true;
            }
        }
        return false;
    }

    public boolean isStickyShown(View view) {
        // True only while the view is pinned in the sticky container, not while it sits in its
        // wrapper in the list.
        return stickyContainer.indexOfChild(view) != -1;
    }


}
