/*
 * Keeps chosen header views pinned at the top of a list while it scrolls. For each such view, a
 * Space of the same height is inserted as an ordinary list header to hold its place. The view
 * itself is wrapped in a StickyHeaderContainer and added to this view outside the list. On list
 * scrolls, pull-to-refresh scrolls and header layout changes, each wrapped view is moved with
 * setTranslationY to follow its space, stopping at a pinned offset (topOffset plus the heights of
 * earlier sticky spaces) so several views stack. headerSpaces, spaceToView and layoutListeners are
 * updated together on every add and remove.
 */
package me.ele.components.recyclerview;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.components.refresh.PullRefreshLayout;

public class HeaderRecyclerView extends EMRecyclerView implements PullRefreshLayout.RefreshScrollListener {

    /**
     * Sticky spaces in list order; a space's index here counts only the sticky spaces above it,
     * which getStickyOffset uses for stacking.
     */
    private List<Space> headerSpaces = new ArrayList<>();
    /**
     * Maps each placeholder space to its real sticky view; lookups by view compare identity.
     */
    private Map<Space, View> spaceToView = new HashMap<>();
    /**
     * Keyed by the view the listener was added to, both sticky views and plain headers, so the
     * listener can be taken off on removal.
     */
    private Map<View, OnLayoutChangeListener> layoutListeners = new HashMap<>();
    private PullRefreshLayout.RefreshScrollListener refreshScrollListener;
    private int topOffset;
    /**
     * Created in init with no looper argument, so it posts to the thread that built this view.
     */
    private Handler handler;

    public HeaderRecyclerView(Context context) {
        super(context);
        this.init();
    }

    public HeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public HeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    /**
     * Registers this view as the pull-to-refresh scroll listener and repositions sticky views on
     * every list scroll. The handler is set last, and postUpdate depends on it.
     */
    private void init() {
        this.getPullRefreshLayout().setRefreshScrollListener(this);
        this.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                HeaderRecyclerView.this.updateStickyPositions();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        this.handler = new Handler();
    }

    // Places each sticky view at its space's position, but never above its pinned offset.
    private void updateStickyPositions() {

        if (spaceToView.size() == 0) {
            return;
        }

        // Example with topOffset 0 and sticky spaces 40 and 60 high: the second space's pinned
        // offset is 40. A space top of 120 places its view at 120, while a top of 30, or -1 from
        // getSpaceTop, places it at 40. The refresh layout's current target offset is added in
        // both cases, so views follow a pull.
        for (Map.Entry<Space, View> entry : spaceToView.entrySet()) {
            int spaceTop = getSpaceTop(entry.getKey());
            int stickyOffset = getStickyOffset(headerSpaces.indexOf(entry.getKey()));
            float v;
            if (spaceTop > stickyOffset) {
                v = spaceTop + getPullRefreshLayout().getCurrentTargetOffsetTop();
            } else {
                v = stickyOffset + getPullRefreshLayout().getCurrentTargetOffsetTop();
            }
            entry.getValue().setTranslationY(v);
        }
    }

    @Override
    public void onScroll(int dxConsumed, int dyConsumed) {

        if (refreshScrollListener != null) {
            refreshScrollListener.onScroll(dxConsumed, dyConsumed);
        }

        for (Map.Entry<Space, View> entry : spaceToView.entrySet()) {

            // The first argument is the pull layout's content offset, the second its state.
            int pre = this.topOffset + getSpaceTop(entry.getKey()) + dxConsumed;

            // Only a negative result falls back to the pinned offset. For example, topOffset 0,
            // space top 100 and argument 20 give 120, while a space top of -1 with argument 0
            // gives -1 and is pinned.
            if (pre < 0) {
                pre = getStickyOffset(headerSpaces.indexOf(entry.getKey()));
            }
            entry.getValue().setTranslationY(pre);
        }

    }

    // Top offset plus the heights of all sticky spaces before the given index.
    private int getStickyOffset(int indexOf) {
        int offset = this.topOffset;
        for (int i = 0; i < indexOf; i++) {
            // measure(0, 0) passes an unspecified spec, so each Space measures to the minimum
            // height set in addStickyView or its layout listener.
            headerSpaces.get(i).measure(0, 0);
            offset += headerSpaces.get(i).getMeasuredHeight();
        }
        return offset;
    }

    // Returns -1 when the space has already scrolled past the first visible item.
    private int getSpaceTop(Space key) {
        int top = key.getTop();
        // Anything thrown, such as a layout manager that is not a LinearLayoutManager, is printed
        // and the plain top is returned.
        try {
            int firstVisibleItemPosition
                = ((LinearLayoutManager) this.getRecyclerView().getLayoutManager())
                .findFirstVisibleItemPosition();
            // The space's index in the header list equals its adapter position. Once the first
            // visible item is past that position, the space is off screen even though its last top
            // can stay positive, so -1 marks it as scrolled above. A space missing from the list
            // has index -1 and is treated the same way.
            if (top > 0 && firstVisibleItemPosition
                > this.getAdapter().getHeaders().indexOf(key)) {
                top = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return top;
    }

    public void addStickyView(View headerView) {
        // Appends after all current headers.
        addStickyView(this.getHeaderViewsCount(), headerView);
    }

    public void addStickyView(int index, View view) {

        if (this.isStickyView(view)) {
            return;
        }

        // The container detaches the view from any old parent and adds it to this view, outside
        // the list.
        this.addView(new StickyHeaderContainer(view));

        List<View> headerViews = getHeaderViews();

        // 计算粘性header的位置
        int stickyIndex = 0;

        // Counts sticky spaces among the first index headers, so the new space enters headerSpaces
        // in list order. For example, headers [A, S1, B] with S1 sticky and index 3 give
        // stickyIndex 1. An index above the header count throws from get.
        for (int i = 0; i < index; i++) {
            View v = headerViews.get(i);
            if (spaceToView.containsKey(v)) {
                stickyIndex++;
            }
        }

        final Space space = new Space(this.getContext());
        // An unconstrained measure gives the view's natural height for the placeholder.
        view.measure(0, 0);
        space.setMinimumHeight(view.getMeasuredHeight());
        // Goes through the override below, which also hangs an updateStickyPositions listener on
        // the space.
        this.addHeaderView(index, space);

        OnLayoutChangeListener layoutChangeListener = new OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View view,
                                       int left,
                                       int top,
                                       int right,
                                       int bottom,
                                       int oldLeft,
                                       int oldTop,
                                       int oldRight,
                                       int oldBottom) {
                // When the sticky view's height changes, the space is resized to match so it keeps
                // reserving the same room. The reposition is posted so it runs after the current
                // layout pass.
                space.measure(0, 0);
                int height = view.getHeight();
                if (space.getMeasuredHeight() != height) {
                    space.setMinimumHeight(view.getHeight());
                }
                postUpdate();
            }
        };
        view.addOnLayoutChangeListener(layoutChangeListener);
        spaceToView.put(space, view);
        headerSpaces.add(stickyIndex, space);
        // Stored under the sticky view so removeLayoutListener can detach it later.
        layoutListeners.put(view, layoutChangeListener);
    }

    public boolean removeStickyView(View header) {
        // Finds the entry by identity and removes its space through removeHeaderView, which also
        // drops the space's own listener. Only then are the maps, the sticky view's listener and
        // its container cleared.
        boolean success = false;
        for (Map.Entry<Space, View> entry : spaceToView.entrySet()) {
            if (entry.getValue() == header) {
                Space key = entry.getKey();
                success = this.removeHeaderView(key);
                if (success) {
                    spaceToView.remove(key);
                    headerSpaces.remove(key);
                    removeLayoutListener(header);

                    View stickyContainer = (View) header.getParent();
                    this.removeView(stickyContainer);
                    this.postUpdate();
                }
                // Leaving the loop right after spaceToView.remove keeps the HashMap iterator from
                // advancing after the change, which would throw ConcurrentModificationException.
                break;
            }
        }
        return success;
    }

    @Override
    public boolean removeHeaderView(View view) {
        boolean remove = super.removeHeaderView(view);
        if (!remove && this.isStickyView(view)) {
            remove = removeStickyView(view);
        }

        if (remove) {
            removeLayoutListener(view);
            this.postUpdate();
        }

        return remove;
    }

    /**
     * Defers the reposition to a later message on the handler's thread.
     */
    private void postUpdate() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                updateStickyPositions();
            }
        });

    }

    private void removeLayoutListener(View view) {
        view.removeOnLayoutChangeListener(layoutListeners.get(view));
        layoutListeners.remove(view);
    }

    @Override
    public boolean addHeaderView(View view) {
        return addHeaderView(getHeaderViewsCount(), view);
    }

    @Override
    public boolean addHeaderView(int index, View headerView) {

        boolean added = super.addHeaderView(index, headerView);
        OnLayoutChangeListener layoutChangeListener = new OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View view,
                                       int left,
                                       int top,
                                       int right,
                                       int bottom,
                                       int oldLeft,
                                       int oldTop,
                                       int oldRight,
                                       int oldBottom) {
                updateStickyPositions();
            }
        };
        headerView.addOnLayoutChangeListener(layoutChangeListener);
        layoutListeners.put(headerView, layoutChangeListener);
        return added;
    }

    /**
     * init registers this view as the refresh layout's scroll listener, so an outside listener set
     * here is called from onScroll instead.
     */
    public void setOnRefreshScrollListener(PullRefreshLayout.RefreshScrollListener listener) {
        this.refreshScrollListener = listener;
    }

    /**
     * Only stored; it takes effect at the next scroll or update.
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    private boolean isStickyView(View view) {

        for (Map.Entry<Space, View> entry : spaceToView.entrySet()) {
            if (entry.getValue() == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * Frame that holds one sticky view above the list and passes its touches on, so scrolling and
     * pull-to-refresh still work when a drag starts on the pinned view.
     */
    private final class StickyHeaderContainer extends FrameLayout {

        private float downX, downY;
        private int touchSlop;
        private LinearLayoutManager layoutManager;
        private boolean intercepting;

        public StickyHeaderContainer(View headerView) {
            super(headerView.getContext());

            // A view can have only one parent, so it is taken from any old one before addView.
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }

            // Existing params are reused, converted to FrameLayout.LayoutParams when they come from
            // another parent type.
            ViewGroup.LayoutParams headerParams = headerView.getLayoutParams();
            LayoutParams layoutParams = headerParams == null || headerParams instanceof LayoutParams ? (LayoutParams) headerParams
                    : headerParams instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) headerParams) : new LayoutParams(headerParams);

            // Null params stay null through the conversion above and get full width and content
            // height here.
            if (layoutParams == null) {
                layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                                                LayoutParams.WRAP_CONTENT);
            }

            this.addView(headerView, layoutParams);

            this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
            // Requires the list to already use a LinearLayoutManager when the sticky view is
            // added; the cast fails otherwise.
            this.layoutManager
                = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Every event is also sent on to the list or the refresh layout, and false is returned
            // until ACTION_UP. At ACTION_UP the method returns true only if the touch moved past
            // touch slop, so the children then get ACTION_CANCEL instead of ACTION_UP. A drag
            // therefore does not end as a click on the header, while a tap still does.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    intercepting = false;
                    dispatchTouch(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once past the slop, the flag stays set until the next ACTION_DOWN.
                    if (!intercepting) {
                        intercepting = isMoved(ev);

                    }
                    dispatchTouch(ev);
                    break;
                case MotionEvent.ACTION_UP:
                    dispatchTouch(ev);
                    return intercepting;

            }
            return false;
        }

        // Forwards the touch to the pull-to-refresh layout at the top of the list, otherwise to the list.
        private void dispatchTouch(MotionEvent ev) {
            // Position 0 fully visible means the list is at its top, where the refresh layout
            // takes the drag.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                getPullRefreshLayout().dispatchTouchEvent(ev);
            } else {
                getRecyclerView().dispatchTouchEvent(ev);
            }
        }

        private boolean isMoved(MotionEvent ev) {
            // Straight-line distance from the down point. With dx 6 and dy 8 the distance is 10,
            // which counts as moved for a slop of 8 but not for a slop of 10.
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            return Math.sqrt(dx * dx + dy * dy) > touchSlop;
        }
    }

}
