/*
 * Places a header above a content view and moves both down by currentTargetOffsetTop while the
 * user drags downward and the content cannot scroll further up. Touch handling turns finger travel
 * into onPull, which clamps the offset and picks the state; onRelease then either starts a refresh
 * or slides back. Every offset change goes through setTargetOffsetTop, which requests a layout and
 * tells both scroll listeners, and animateOffsetTo drives it from a ValueAnimator. Every state
 * change goes through setState, so the header text always matches the state.
 */
package me.ele.components.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh container. Child 0 is the {@link PullRefreshHeaderView} it creates itself,
 * child 1 is the content. Pulling the content down past the header height and releasing starts a
 * refresh; {@link #refreshComplete()} ends it and slides the content back.
 */
public class PullRefreshLayout extends ViewGroup {

    /**
     * While dragging, the state moves from RESET to PULL to RELEASE_TO_REFRESH. It becomes
     * REFRESHING on release or through autoRefresh, and returns to RESET through refreshComplete
     * or a short release.
     */
    public static final int STATE_RESET = 0;
    public static final int STATE_PULL = 1;
    public static final int STATE_RELEASE_TO_REFRESH = 2;
    public static final int STATE_REFRESHING = 3;

    /**
     * Finger travel is halved before it moves the content.
     */
    private static final float DRAG_RATE = .5f;
    /**
     * Length in ms of each slide of the content.
     */
    private static final int ANIMATION_DURATION = 300;

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Told each time the content offset changes: offset is the current top offset of the content,
     * state one of the STATE_* values.
     */
    public interface RefreshScrollListener {
        void onScroll(int offset, int state);
    }

    /**
     * Same notification in (state, offset) order.
     */
    public interface OnRefreshScrollListener {
        void onRefreshScroll(int scrollType, int scrollY);
    }

    private final PullRefreshHeaderView headerView;
    private OnRefreshListener refreshListener;
    private RefreshScrollListener refreshScrollListener;
    private OnRefreshScrollListener onRefreshScrollListener;

    private int state = STATE_RESET;
    /**
     * Pixels the content is pushed down from its padded top: 0 at rest, and the refresh distance
     * while refreshing.
     */
    private int currentTargetOffsetTop;
    private final int touchSlop;
    /**
     * downY is the y of the last ACTION_DOWN; dragStartY is the y at which offset 0 begins once a
     * drag is recognized.
     */
    private float downY;
    private float dragStartY;
    private boolean isBeingDragged;
    /**
     * Only one slide runs at a time, because animateOffsetTo cancels the previous one.
     */
    private ValueAnimator offsetAnimator;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new PullRefreshHeaderView(context);
        // Index 0 makes the header the first child; getContentView skips it and takes the next
        // child.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshScrollListener(RefreshScrollListener listener) {
        this.refreshScrollListener = listener;
    }

    public void setRefreshScrollListener(OnRefreshScrollListener listener) {
        this.onRefreshScrollListener = listener;
    }

    public PullRefreshHeaderView getPullRefreshHeaderView() {
        return headerView;
    }

    public int getCurrentTargetOffsetTop() {
        return currentTargetOffsetTop;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public int getState() {
        return state;
    }

    /**
     * Starts a refresh as if the user had pulled and released: the header is shown and the
     * listener is called. Does nothing while a refresh is running.
     */
    public void autoRefresh(boolean animate) {
        // A second call therefore cannot restart the slide or call the listener twice.
        if (state == STATE_REFRESHING) {
            return;
        }
        // The state is set before the offset changes, so scroll listeners see STATE_REFRESHING.
        setState(STATE_REFRESHING);
        if (animate) {
            animateOffsetTo(getRefreshDistance());
        } else {
            setTargetOffsetTop(getRefreshDistance());
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Ends the running refresh (or a pull in progress) and moves the content back to the top.
     */
    public void refreshComplete() {
        // animateOffsetTo also cancels a running slide and animates from the current offset to 0.
        setState(STATE_RESET);
        animateOffsetTo(0);
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Returns the first child that is not the header. With no such child it returns null,
            // and the measure, layout and scroll checks skip the content.
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    private int getRefreshDistance() {
        int height = headerView.getMeasuredHeight();
        // Before the first measure the height is 0, so the header's minimum height stands in.
        return height > 0 ? height : headerView.getMinimumHeight();
    }

    public boolean canChildScrollUp() {
        View content = getContentView();
        // True when the content is not at its top; a pull only begins when it is at the top.
        return content != null && ViewCompat.canScrollVertically(content, -1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // The header is measured at the height it wants (UNSPECIFIED); the content is measured at
        // the full padded size.
        headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        View content = getContentView();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childLeft = getPaddingLeft();
        // Example: with a 180 px header and an offset of 90, the header spans -90 to 90 and the
        // content starts at 90. At offset 0 the header lies entirely above the top edge.
        int childTop = getPaddingTop() + currentTargetOffsetTop;
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        headerView.layout(childLeft, childTop - headerView.getMeasuredHeight(), childLeft + childWidth, childTop);
        View content = getContentView();
        if (content != null) {
            content.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state == STATE_REFRESHING || canChildScrollUp()) {
            // Children keep the gesture while this view is disabled, while a refresh runs, or
            // while the content can still scroll up.
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move past the touch slop starts a pull.
                if (!isBeingDragged && ev.getY() - downY > touchSlop) {
                    // Starting at downY + touchSlop makes the offset grow from 0 instead of
                    // jumping by the slop.
                    dragStartY = downY + touchSlop;
                    isBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claiming the down event keeps the rest of the gesture here when no child took
                // it.
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!isBeingDragged) {
                    // Same start rule as in onInterceptTouchEvent, for gestures that reach this
                    // view without being intercepted.
                    if (ev.getY() - downY > touchSlop && !canChildScrollUp()) {
                        dragStartY = downY + touchSlop;
                        isBeingDragged = true;
                    } else {
                        return true;
                    }
                }
                // Example: with a slop of 24, a down at 100 and a move to 200, dragStartY is 124
                // and onPull gets (200 - 124) * 0.5 = 38.
                onPull((ev.getY() - dragStartY) * DRAG_RATE);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a drag is released; a tap leaves the state as it is.
                if (isBeingDragged) {
                    isBeingDragged = false;
                    onRelease();
                }
                return true;
        }
        return true;
    }

    /**
     * Moves the content to the pulled distance (never above the top, at most twice the refresh
     * distance) and updates the header.
     */
    void onPull(float distance) {
        int refreshDistance = getRefreshDistance();
        // Example with a refresh distance of 180: a distance of 100 gives PULL, 250 gives 250 and
        // RELEASE_TO_REFRESH, 400 is clamped to 360, and -20 gives 0 and RESET.
        int offset = (int) Math.max(0, Math.min(distance, refreshDistance * 2));
        // The state is set first so that setTargetOffsetTop reports the new state.
        setState(offset >= refreshDistance ? STATE_RELEASE_TO_REFRESH : (offset > 0 ? STATE_PULL : STATE_RESET));
        setTargetOffsetTop(offset);
    }

    /**
     * Released past the refresh distance: refresh; otherwise slide back.
     */
    void onRelease() {
        if (state == STATE_RELEASE_TO_REFRESH) {
            setState(STATE_REFRESHING);
            // The content settles at the refresh distance, which keeps the header in view until
            // refreshComplete.
            animateOffsetTo(getRefreshDistance());
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            setState(STATE_RESET);
            animateOffsetTo(0);
        }
    }

    private void setState(int state) {
        this.state = state;
        headerView.setState(state);
    }

    private void animateOffsetTo(int target) {
        if (offsetAnimator != null) {
            // Cancelled even when the offset is already at the target, so an old animation cannot
            // move the content later.
            offsetAnimator.cancel();
        }
        if (currentTargetOffsetTop == target) {
            return;
        }
        // Starts from the current offset, so a slide begun mid-drag or mid-animation does not
        // jump.
        offsetAnimator = ValueAnimator.ofInt(currentTargetOffsetTop, target);
        offsetAnimator.setDuration(ANIMATION_DURATION);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTargetOffsetTop((Integer) animation.getAnimatedValue());
            }
        });
        offsetAnimator.start();
    }

    private void setTargetOffsetTop(int offset) {
        // Equal offsets are skipped, so repeated animation frames cause no layout and no
        // notification.
        if (offset == currentTargetOffsetTop) {
            return;
        }
        currentTargetOffsetTop = offset;
        // The new offset takes effect in onLayout, which reads currentTargetOffsetTop.
        requestLayout();
        if (refreshScrollListener != null) {
            // Both kinds of listener get the same values, each in its own argument order.
            refreshScrollListener.onScroll(offset, state);
        }
        if (onRefreshScrollListener != null) {
            onRefreshScrollListener.onRefreshScroll(state, offset);
        }
    }
}
