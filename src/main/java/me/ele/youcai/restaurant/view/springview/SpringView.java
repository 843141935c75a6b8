/*
 * Lets the user drag its content vertically to reveal a header or footer, and turns a long enough
 * pull into a refresh or load. onInterceptTouchEvent decides when a drag starts, onTouchEvent
 * feeds scaled movement into dragBy, and release chooses between calling the listener and
 * springing back. All movement, dragged or animated, goes through setOffset, which stores the
 * offset and requests layout so onLayout shifts content, header and footer together. The
 * DragHander objects supply the heights and receive the drag callbacks. While refreshing or
 * loading no drag starts, until onFinishFreshAndLoad clears the flags and animates back to zero.
 */
package me.ele.youcai.restaurant.view.springview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Wraps one content view with a header above and a footer below. Pulling the content down at its
 * top past the header's limit height and releasing calls {@link OnFreshListener#onRefresh()};
 * pulling it up at its bottom past the footer's limit calls {@link OnFreshListener#onLoadmore()}.
 * The header or footer then stays out until {@link #onFinishFreshAndLoad()}.
 */
public class SpringView extends ViewGroup {

    /**
     * Content moves half as far as the finger, so a 200px pull moves it 100px.
     */
    private static final float DRAG_RATE = .5f;
    private static final int ANIM_DURATION = 300;

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /**
     * A header or footer: its view, its heights and the callbacks of a drag.
     */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** Pull distance past which a release refreshes/loads; 0 means the view's height. */
        int getDragLimitHeight(View rootView);

        /** Furthest the content can be pulled; 0 means no limit. */
        int getDragMaxHeight(View rootView);

        /** Offset the content keeps while refreshing/loading; 0 means the view's height. */
        int getDragSpringHeight(View rootView);

        void onPreDrag(View rootView);

        void onDropAnim(View rootView, int dy);

        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();

        int getEndingAnimTime();

        int getEndingAnimHight(View rootView);

        void onEndingAnimStart();

        void onEndingAnimEnd();
    }

    private OnFreshListener listener;
    private DragHander header;
    private DragHander footer;
    /**
     * The first child that is neither the header nor the footer view becomes the content;
     * content() looks it up lazily and caches it.
     */
    private View headerView;
    private View footerView;
    private View contentView;

    /**
     * Finger travel in pixels needed before a gesture counts as a drag rather than a tap.
     */
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;
    /**
     * Content offset: positive = pulled down (header shown), negative = pulled up (footer shown).
     */
    private int offset;
    /**
     * Records whether the current drag is past the limit height, so onLimitDes fires only when the
     * drag crosses the limit, not on every move.
     */
    private boolean overLimit;
    private boolean refreshing;
    private boolean loading;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        // Any previous header view is removed first. The new view is detached from another parent,
        // since a view can have only one, then added as a child; a null handler leaves no header.
        headerView = header == null ? null : header.getView(LayoutInflater.from(getContext()), this);
        if (headerView != null) {
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            addView(headerView);
        }
    }

    public void setFooter(DragHander footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = footer == null ? null : footer.getView(LayoutInflater.from(getContext()), this);
        if (footerView != null) {
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            addView(footerView);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Shows the header as if pulled and released, and calls onRefresh.
     */
    public void callFresh() {
        // Refuses while either operation runs, so this path never starts a refresh during a load.
        if (header == null || refreshing || loading) {
            return;
        }
        refreshing = true;
        animateTo(springHeight(header, headerView));
        header.onStartAnim();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Ends a refresh or load and moves the content back.
     */
    public void onFinishFreshAndLoad() {
        // Only the side that was active gets onFinishAnim; both flags are then cleared and the
        // content springs back to offset 0.
        if (refreshing && header != null) {
            header.onFinishAnim();
        }
        if (loading && footer != null) {
            footer.onFinishAnim();
        }
        refreshing = false;
        loading = false;
        animateTo(0);
    }

    public int getOffset() {
        return offset;
    }

    private View content() {
        // The cache is rebuilt when the cached view has left this group; header and footer are
        // skipped, so the content must be a separate child.
        if (contentView == null || contentView.getParent() != this) {
            contentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    contentView = child;
                    break;
                }
            }
        }
        return contentView;
    }

    private static int height(DragHander hander, View view, int value) {
        // A handler value of 0 or less falls back to the view's measured height, e.g. limit 0 with
        // a 120px header gives 120; no view gives 0.
        return value > 0 ? value : (view == null ? 0 : view.getMeasuredHeight());
    }

    private int limitHeight(DragHander hander, View view) {
        return height(hander, view, hander.getDragLimitHeight(view));
    }

    private int springHeight(DragHander hander, View view) {
        return height(hander, view, hander.getDragSpringHeight(view));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View content = content();
        if (content != null) {
            // Content fills the group exactly; header and footer get the full width and their
            // natural height, which the fallback heights then read.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (headerView != null) {
            headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), unspecified);
        }
        if (footerView != null) {
            footerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), unspecified);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            // All three move by offset: with offset 80 the content starts 80px down and the
            // header's bottom edge sits at 80, so exactly 80px of header shows. The footer hangs
            // below the content's bottom edge.
            content.layout(0, offset, width, offset + height);
        }
        if (headerView != null) {
            headerView.layout(0, offset - headerView.getMeasuredHeight(), width, offset);
        }
        if (footerView != null) {
            footerView.layout(0, height + offset, width, height + offset + footerView.getMeasuredHeight());
        }
    }

    private boolean canContentScrollUp() {
        View content = content();
        return content != null && ViewCompat.canScrollVertically(findScrollable(content), -1);
    }

    private boolean canContentScrollDown() {
        View content = content();
        return content != null && ViewCompat.canScrollVertically(findScrollable(content), 1);
    }

    /**
     * The content itself, or the first scrolling view inside it (e.g. the list of a wrapper).
     */
    private static View findScrollable(View view) {
        // Lists, recycler views, scroll views and non-group views are used directly; other groups
        // are searched one level deep for a list or recycler view, falling back to the group
        // itself.
        if (view instanceof android.support.v7.widget.RecyclerView || view instanceof android.widget.AbsListView
                || view instanceof android.widget.ScrollView || !(view instanceof ViewGroup)) {
            return view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.support.v7.widget.RecyclerView || child instanceof android.widget.AbsListView) {
                return child;
            }
        }
        return view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing or loading, gestures go to the content, so no new pull can start.
        if (refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, so the slop counts total travel, not per-event
                // movement. A downward pull needs a header and content that can't scroll further
                // up; an upward pull needs a footer and content that can't scroll further down.
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    if ((dy > 0 && header != null && !canContentScrollUp())
                            || (dy < 0 && footer != null && !canContentScrollDown())) {
                        dragging = true;
                        // lastY is reset here so the travel used up by the slop is not applied to
                        // the offset.
                        lastY = ev.getY();
                        startDrag(dy > 0);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // Returning true on down keeps this view receiving the rest of the gesture when no
                // child consumes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return true;
                }
                dragBy((ev.getY() - lastY) * DRAG_RATE);
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag(boolean down) {
        overLimit = false;
        if (down) {
            header.onPreDrag(headerView);
        } else {
            footer.onPreDrag(footerView);
        }
    }

    /**
     * Moves the content by dy during a drag, within the header's or footer's max height.
     */
    void dragBy(float dy) {
        // The cast drops the fraction, e.g. offset 10 plus a move of 2.7 gives 12.
        int next = (int) (offset + dy);
        // The header side runs only when both the old and new offsets are non-negative; a move
        // that would cross zero lands on 0 in the last branch instead.
        if (offset >= 0 && next >= 0 && header != null) {
            int max = header.getDragMaxHeight(headerView);
            if (max > 0) {
                // A max of 0 means no cap; otherwise, e.g. with max 300, a pull to 350 stops at
                // 300.
                next = Math.min(next, max);
            }
            setOffset(next);
            header.onDropAnim(headerView, next);
            boolean over = next >= limitHeight(header, headerView);
            if (over != overLimit) {
                overLimit = over;
                // The header receives true when dropping back below the limit and false when
                // crossing over it; the footer branch passes the flag the other way round, true
                // when over.
                header.onLimitDes(headerView, !over);
            }
        } else if (offset <= 0 && next <= 0 && footer != null) {
            int max = footer.getDragMaxHeight(footerView);
            if (max > 0) {
                next = Math.max(next, -max);
            }
            setOffset(next);
            footer.onDropAnim(footerView, -next);
            boolean over = -next >= limitHeight(footer, footerView);
            if (over != overLimit) {
                overLimit = over;
                footer.onLimitDes(footerView, over);
            }
        } else {
            setOffset(0);
        }
    }

    /**
     * Past the limit: refresh (header) or load (footer); otherwise spring back.
     */
    void release() {
        // Release uses the same fallback-aware limit as the drag. Passing it sets the flag first,
        // which stops interception, then parks the content at the spring height and notifies the
        // listener.
        if (offset > 0 && header != null && offset >= limitHeight(header, headerView)) {
            refreshing = true;
            animateTo(springHeight(header, headerView));
            header.onStartAnim();
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (offset < 0 && footer != null && -offset >= limitHeight(footer, footerView)) {
            loading = true;
            // The target is negative so the content stays pulled up by the footer's spring height.
            animateTo(-springHeight(footer, footerView));
            footer.onStartAnim();
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            animateTo(0);
        }
    }

    private void animateTo(int target) {
        // Any running animation is cancelled first, so an older target can't keep moving the
        // offset; if the offset is already at the target, no animator is created.
        if (animator != null) {
            animator.cancel();
        }
        if (target == offset) {
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(int offset) {
        // Layout is requested only when the value changes, so repeated equal values from the
        // animator trigger no layout.
        if (this.offset != offset) {
            this.offset = offset;
            requestLayout();
        }
    }
}
