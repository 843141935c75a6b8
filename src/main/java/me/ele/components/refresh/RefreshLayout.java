/*
 * Hosts one content child plus a refresh view supplied by a pluggable RefreshManager, which can be
 * named in XML and built by reflection. Vertical pulls reach the manager two ways: direct touch
 * handling (onInterceptTouchEvent, then onTouchEvent) feeds damped drag distances to onDrag and
 * onRelease, while the nested-scrolling parent callbacks turn unconsumed downward scroll into the
 * same overscroll value. The manager records contentTop and refreshViewTop, which onLayout adds to
 * the padded child positions. It also moves the views directly during drags and in its own
 * ValueAnimators. Subclasses supply the visuals and trigger logic through onMove, onPull,
 * onRefreshStart and onReset.
 */
package me.ele.components.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * a refresh layout with custom pull to refresh manager
 *
 */
public class RefreshLayout extends ViewGroup implements NestedScrollingChild, NestedScrollingParent {
    private static final String TAG = "e";

    /**
     * Halves finger travel before it reaches the manager; 100px below dragStartY gives 50, which
     * onDrag then scales again by its own dragRate.
     */
    private static final float DRAG_RATE = .5f;
    /**
     * Tried first when building a manager from XML; a Context-only constructor is the fallback.
     */
    private static final Class<?>[] CONSTRUCTOR_SIGNATURE = new Class[]{Context.class, AttributeSet.class};
    private static final int INVALID_POINTER = -1;

    /**
     * 刷新的回调接口
     */
    public interface OnRefreshListener {
        /**
         * 执行刷新逻辑
         */
        void onRefresh();
    }

    /**
     * Package-visible so the manager can pick it up in attach.
     */
    View refreshView;
    View content;
    /**
     * -1 when the refresh view is not a child; recomputed on every measure pass.
     */
    private int refreshViewIndex;   // the index in the group of the refresh view

    /**
     * Y at which a drag counts as started: the down position plus the touch slop.
     */
    private float dragStartY;
    private float lastMotionY;
    /**
     * Pull distance built up by nested scrolling, in the same units as onDrag's argument; cleared
     * when a nested scroll is accepted and after it stops.
     */
    private float overscroll;

    private int activePointerId = INVALID_POINTER;
    private boolean isBeingDragged;
    /**
     * When true, onRelease returns without calling onPull; cleared on every ACTION_DOWN by
     * dispatchTouchEvent.
     */
    private boolean interceptEndSwipe;
    /**
     * While true, the layout's own touch handling is bypassed so nested scrolling drives the pull
     * alone.
     */
    private boolean nestedScrollInProgress;

    private int touchSlop;


    private RefreshManager refreshManager;
    private OnRefreshListener refreshListener;
    /**
     * Holds a completion callback set while no manager exists; attach hands it to the manager and
     * clears it here.
     */
    private Runnable pendingRefreshCallback;

    // nested scroll
    private final int[] parentOffsetInWindow = new int[2];
    /**
     * Passed to dispatchNestedScroll as its window-offset array; onNestedScroll adds its y value
     * to the unconsumed distance.
     */
    private final int[] scrollConsumed = new int[2];
    private final NestedScrollingParentHelper nestedScrollingParentHelper;
    private final NestedScrollingChildHelper nestedScrollingChildHelper;

    /**
     * Simple constructor to use when creating the layout from code.
     */
    public RefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * Constructor that is called when inflating the layout from XML.
     */
    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Minimum downward movement before onInterceptTouchEvent treats a gesture as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Only the enabled flag and the manager class name are read, so the array is recycled
        // before the manager is built.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.EMSwipeRefreshLayout);
        setEnabled(typedArray.getBoolean(ResourceIds.StyleableIds.EMSwipeRefreshLayout_android_enabled, true));

        String refreshManager = typedArray.getString(ResourceIds.StyleableIds.EMSwipeRefreshLayout_refreshManager);

        typedArray.recycle();

        // Throws IllegalStateException if a class name is given but cannot be loaded, cast or
        // constructed.
        createRefreshManager(context, refreshManager, attrs);

        // Enables getChildDrawingOrder, which draws the refresh view before the other children so
        // content covers it.
        ViewCompat.setChildrenDrawingOrderEnabled(this, true);

        nestedScrollingParentHelper = new NestedScrollingParentHelper(this);
        nestedScrollingChildHelper = new NestedScrollingChildHelper(this);
        // The layout is also a nested-scrolling child, so leftover scroll and flings can be passed
        // on to its own parent.
        setNestedScrollingEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Example with three children and the refresh view at index 2: drawing slot 0 gets 2, slot
        // 1 gets 0, slot 2 gets 1, keeping the others in order.
        if (refreshViewIndex < 0) {
            return i;
        } else if (i == 0) {
            return refreshViewIndex;
        } else if (i <= refreshViewIndex) {
            return i - 1;
        }

        return i;
    }

    private void createRefreshManager(Context context, String className, AttributeSet attrs) {
        // A null or blank name means no manager from XML; one can still be set later through
        // setRefreshManager.
        if (className == null) {
            return;
        }

        className = className.trim();
        if (TextUtils.isEmpty(className)) {
            return;
        }

        className = getRefreshManagerClassName(context, className);
        try {
            ClassLoader classLoader;
            // In the layout editor the view's own class loader is used; at run time the context's.
            if (isInEditMode()) {
                classLoader = this.getClass().getClassLoader();
            } else {
                classLoader = context.getClassLoader();
            }

            // asSubclass throws ClassCastException when the class is not a RefreshManager,
            // reported by the catch below.
            Class<? extends RefreshManager> clazz = classLoader.loadClass(className).asSubclass(RefreshManager.class);
            Constructor<? extends RefreshManager> c;
            Object[] attributeSet;
            try {
                // The two-argument form lets the manager read its own attributes from the same XML
                // element.
                c = clazz.getConstructor(CONSTRUCTOR_SIGNATURE);
                attributeSet = new Object[]{context, attrs};
            } catch (NoSuchMethodException e) {
                // fall back to the constructor taking only a Context
                try {
                    c = clazz.getConstructor(Context.class);
                    attributeSet = new Object[]{context};
                } catch (NoSuchMethodException e1) {
                    // Chains the first lookup failure so both missing constructors show in the
                    // stack trace.
                    e1.initCause(e);
                    throw new IllegalStateException(attrs.getPositionDescription()
                        + ": Error creating RefreshManager "
                        + className, e1);
                }
            }

            // Lets package-private constructors, like those RefreshManager itself declares, be
            // invoked.
            c.setAccessible(true);
            setRefreshManager(c.newInstance(attributeSet));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(attrs.getPositionDescription()
                + ": Unable to find RefreshManager "
                + className, e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(attrs.getPositionDescription()
                + ": Could not instantiate the RefreshManager: "
                + className, e);
        } catch (InstantiationException e) {
            throw new IllegalStateException(attrs.getPositionDescription()
                + ": Could not instantiate the RefreshManager: "
                + className, e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(attrs.getPositionDescription()
                + ": Cannot access non-public constructor "
                + className, e);
        } catch (ClassCastException e) {
            throw new IllegalStateException(attrs.getPositionDescription()
                + ": Class is not a RefreshManager "
                + className, e);
        }
    }

    private String getRefreshManagerClassName(Context context, String className) {
        // Names starting with '.' are relative to the app package, names with any other dot are
        // taken as-is, and bare names resolve in this layout's package; e.g. "Foo" becomes this
        // package plus ".Foo".
        if (className.charAt(0) == '.') {
            return context.getPackageName() + className;
        }
        if (className.contains(".")) {
            return className;
        }
        return RefreshLayout.class.getPackage().getName() + '.' + className;
    }


    /**
     * 设置刷新监听器
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        // Kept on the layout as well, so a manager attached later picks it up in attach.
        refreshListener = listener;
        if (refreshManager != null) {
            refreshManager.refreshListenerRef = listener;
        }
    }

    /**
     * 设置刷新完成后的回调
     */
    public void setRefreshCompleteCallback(Runnable callback) {
        // The manager posts the callback once after its reset animation finishes, then drops it.
        if (refreshManager != null) {
            refreshManager.completeAction = callback;
        } else {
            pendingRefreshCallback = callback;
        }
    }

    /**
     * 设置刷新状态
     */
    public void setRefreshing(boolean refreshing) {
        // Does nothing without a manager. This path never calls the refresh listener when the
        // start animation ends, since the manager's setRefreshing passes immediate as false.
        if (refreshManager != null) {
            refreshManager.setRefreshing(refreshing);
        }
    }

    /**
     * @return 是否正在刷新状态
     */
    public boolean isRefreshing() {
        return refreshManager != null ? refreshManager.isRefreshing() : false;
    }

    /**
     * 设置刷新管理器
     */
    public void setRefreshManager(RefreshManager manager) {
        // Setting the same manager again is a no-op, so its refresh view is not recreated.
        if (refreshManager == manager) {
            return;
        }

        // Drops the previous manager's refresh view before the new one is created.
        removeView(refreshView);

        refreshManager = manager;

        refreshView = refreshManager.createRefreshView(this);
        // Stays invisible until the content moves off its rest position; moveContent updates
        // visibility.
        refreshView.setVisibility(View.INVISIBLE);
        // attach copies refreshView and content from the layout, so refreshView must be assigned
        // first; content may still be null here and is filled in by findContentView.
        refreshManager.attach(this);
        // Added last in child order; getChildDrawingOrder still draws it first.
        addView(refreshView);
    }

    public RefreshManager getRefreshManager() {
        return refreshManager;
    }

    /**
     * use the first child that isn't the refresh view as the content view
     */
    private void findContentView() {
        // The content view is found once and cached; it is also copied into the manager, whose
        // contentView may have been null at attach.
        if (content != null) {
            return;
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!child.equals(refreshView)) {
                content = child;
                if (refreshManager != null) {
                    refreshManager.contentView = content;
                }
                break;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Both children fill the padded area and are then shifted down by the manager's offsets;
        // e.g. paddingTop 10 and contentTop 80 place the content top at 90.
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        if (getChildCount() == 0) {
            return;
        }

        if (content == null) {
            findContentView();
        }

        if (content == null) {
            return;
        }

        final int childLeft = getPaddingLeft();
        final int childTop = getPaddingTop();
        final int childWidth = width - getPaddingLeft() - getPaddingRight();
        final int childHeight = height - getPaddingTop() - getPaddingBottom();
        int contentTop = childTop;
        int contentBottom = childTop + childHeight;

        if (refreshManager != null) {
            // Reapplying the manager's stored offset keeps a pulled position through any
            // re-layout, since the manager otherwise moves views with offsetTopAndBottom.
            contentTop += refreshManager.getContentTop();
            contentBottom += refreshManager.getContentTop();
        }

        content.layout(childLeft, contentTop, childLeft + childWidth, contentBottom);

        if (refreshView != null) {
            int refreshViewTop = childTop;
            int refreshViewBottom = refreshViewTop + childHeight;
            if (refreshManager != null) {
                refreshViewTop += refreshManager.getRefreshViewTop();
                refreshViewBottom += refreshManager.getRefreshViewTop();
            }
            refreshView.layout(childLeft, refreshViewTop,
                childLeft + childWidth, refreshViewBottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets this layout's own measured size from the specs before the children are sized from
        // it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (content == null) {
            findContentView();
        }

        if (content == null) {
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        int childHeight = height - getPaddingTop() - getPaddingBottom();
        // Only the content and refresh views are measured, each exactly to the padded size.
        int widthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);

        content.measure(widthSpec, heightSpec);
        if (refreshView != null) {
            refreshView.measure(widthSpec, heightSpec);
        }
        // update info about which index should be added to the top(0)
        refreshViewIndex = -1;
        for (int i = 0, size = getChildCount(); i < size; i++) {
            if (getChildAt(i) == refreshView) {
                refreshViewIndex = i;
                break;
            }
        }
    }

    /**
     * @return Whether it is possible for the child view of this layout to
     * scroll up. Override this if the child view is a custom view.
     */
    public boolean canChildScrollUp() {
        if (content == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // A list can scroll up if its first visible item is past position 0 or its first
            // child's top sits above the list's top padding.
            if (content instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) content;
                return absListView.getChildCount() > 0
                    && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                    .getTop() < absListView.getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(content, -1) || content.getScrollY() > 0;
            }
        } else {
            // A negative direction asks whether the content can scroll toward its top.
            return ViewCompat.canScrollVertically(content, -1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new gesture clears the flag, so setInterceptEndSwipe only affects a release if it
            // is called after that gesture's ACTION_DOWN.
            interceptEndSwipe = false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        // When disabled, when the content can still scroll up, or during a nested scroll, events
        // are left to the child.
        if (!isEnabled() || canChildScrollUp() || nestedScrollInProgress) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                isBeingDragged = false;
                final float initialMotionY = getPointerY(ev, activePointerId);
                // getPointerY returns -1 when the pointer is missing, so a genuine y of -1 is
                // treated the same way.
                if (initialMotionY == -1) {
                    return false;
                }
                lastMotionY = initialMotionY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == INVALID_POINTER) {
                    Log.e(TAG, "Got ACTION_MOVE event but don't have an active pointer id.");
                    return false;
                }

                final float y = getPointerY(ev, activePointerId);
                if (y == -1) {
                    return false;
                }
                final float yDiff = y - lastMotionY;
                // lastMotionY is only set on ACTION_DOWN, so yDiff is measured from the down
                // position; e.g. slop 8, down at 100 and y 110 start a drag with dragStartY 108.
                // Only downward movement starts a drag.
                if (yDiff > touchSlop && !isBeingDragged) {
                    dragStartY = lastMotionY + touchSlop;
                    isBeingDragged = true;
                }
                break;

            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                activePointerId = INVALID_POINTER;
                break;
        }

        // Returning true takes the rest of the gesture away from the child and routes it to
        // onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        if (!isEnabled() || canChildScrollUp() || nestedScrollInProgress) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                isBeingDragged = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                if (pointerIndex < 0) {
                    Log.d(TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }

                final float y = MotionEventCompat.getY(ev, pointerIndex);
                // E.g. dragStartY 108 and y 208 give 50.
                float overScroll = (y - dragStartY) * DRAG_RATE;

                if (isBeingDragged) {
                    // While dragging, only positive distances reach onDrag; at or above dragStartY
                    // the event is refused and the manager is not called.
                    if (overScroll > 0) {
                        if (refreshManager != null) {
                            refreshManager.onDrag(overScroll);
                        }
                    } else {
                        return false;
                    }
                }
                break;
            }

            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                if (index < 0) {
                    Log.e(TAG, "Got ACTION_POINTER_DOWN event but have an invalid action index.");
                    return false;
                }
                // The pointer that just went down becomes the active one.
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }

            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP: {
                int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                if (pointerIndex < 0) {
                    Log.d(TAG, "Got ACTION_UP event but don't have an active pointer id.");
                    return false;
                }

                final float y = MotionEventCompat.getY(ev, pointerIndex);
                // Passed to onRelease whatever its sign and even if no drag began; the manager
                // decides what to do with it.
                final float overScroll = (y - dragStartY) * DRAG_RATE;
                isBeingDragged = false;
                if (refreshManager != null) {
                    refreshManager.onRelease(overScroll);
                }
                activePointerId = INVALID_POINTER;
                // The gesture is over, so the active pointer is cleared and false is returned.
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                return false;
        }

        return true;
    }

    private float getPointerY(MotionEvent ev, int pointerId) {
        // Holds a pointer index, not a coordinate; negative when the pointer is absent from this
        // event.
        final int y = MotionEventCompat.findPointerIndex(ev, pointerId);
        if (y < 0) {
            return -1;
        }
        return MotionEventCompat.getY(ev, y);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // if this is a List < L or another view that doesn't support nested
        // scrolling, ignore this request so that the vertical scroll event
        // isn't stolen
        if ((android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && content instanceof AbsListView)
            || (content != null && !ViewCompat.isNestedScrollingEnabled(content))) {
            // Nope.
        } else {
            // Only reached when the content is not an older AbsListView and either has nested
            // scrolling enabled or no content exists yet.
            super.requestDisallowInterceptTouchEvent(b);
        }
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            // Only index 0 or 1 is chosen: if the active pointer at index 0 lifts, the pointer at
            // index 1 takes over, and otherwise index 0 does.
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
    }

    // NestedScrollingParent

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts any vertical nested scroll while enabled, regardless of canChildScrollUp.
        return isEnabled() && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        nestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes);
        // Dispatch up to the nested parent
        startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL);
        // Reset the counter of how much leftover scroll needs to be consumed.
        overscroll = 0;
        // Blocks onInterceptTouchEvent and onTouchEvent until onStopNestedScroll.
        nestedScrollInProgress = true;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // This method is called before the target scrolls, If we has any unconsumed scroll, then we
        // pull down the refresh view. If we pull back, first of all, we need to return the refresh
        // view to its origin position. After that, the target scrolls.
        // For example, we scroll the target up by a distance `dy`, first we need to scroll self
        // to (0, `consumed`). The remaining dy to consume is `dy` - `consumed`.
        if (refreshManager != null && dy > 0) {
            // init overscroll
            if (refreshManager.getContentTop() > 0 && overscroll == 0) {
                // If the content is already displaced, for example while refreshing, and nothing
                // is tracked yet, getTargetOffset converts that position back into a pull distance
                // so scrolling up retracts from where the content sits.
                overscroll = refreshManager.getTargetOffset();
            }

            // Upward scroll is spent retracting the pull first; e.g. overscroll 30 and dy 10
            // consume 10 and leave overscroll 20 for onDrag.
            if (overscroll > 0) {
                // when scrolling up, we should first consume overscroll
                if (dy > overscroll) {
                    overscroll = 0;
                    consumed[1] = dy - (int) overscroll;
                } else {
                    consumed[1] = dy;
                    overscroll -= dy;
                }

                refreshManager.onDrag(overscroll);
            }
        }

        // Whatever this layout did not consume is offered to its own parent, and the parent's
        // share is added to consumed.
        final int[] parentConsumed = parentOffsetInWindow;
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentConsumed, null)) {
            consumed[0] += parentConsumed[0];
            consumed[1] += parentConsumed[1];
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Dispatch up our nested parent
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, scrollConsumed);
        if (refreshManager != null) {
            // A negative value means the target reached its top while still scrolling toward it;
            // e.g. dyUnconsumed -12 with a y offset of 0 adds 12 to overscroll.
            int remainScrollYDirOfTop = dyUnconsumed + scrollConsumed[1];
            if (remainScrollYDirOfTop < 0) {
                // init overscroll
                if (refreshManager.getContentTop() > 0 && overscroll == 0) {
                    overscroll = refreshManager.getTargetOffset();
                }
                // when scrolling down, we pull the refresh view further.
                overscroll += (-remainScrollYDirOfTop);
                // The accumulated total, not the delta, is passed, matching how onTouchEvent
                // reports distance from dragStartY.
                refreshManager.onDrag(overscroll);
            }
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedScrollingParentHelper.getNestedScrollAxes();
    }

    @Override
    public void onStopNestedScroll(View target) {
        nestedScrollingParentHelper.onStopNestedScroll(target);
        // Re-enables the layout's own touch handling.
        nestedScrollInProgress = false;
        // reset it
        if (overscroll > 0) {
            // A pull left over from nested scrolling is released as if the finger had lifted.
            if (refreshManager != null) {
                refreshManager.onRelease(overscroll);
            }
            overscroll = 0;
        }
        // Dispatch up our nested parent
        stopNestedScroll();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Flings are passed straight up to this layout's nested parent.
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (refreshManager != null && refreshManager.getContentTop() > 0) {
            // While the content is displaced, reporting the pre-fling as consumed keeps the target
            // from flinging.
            return true;
        }
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    // NestedScrollingChild

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // These child-side methods delegate to NestedScrollingChildHelper, which forwards scroll
        // and fling to this layout's nested parent.
        nestedScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
            dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * 设置拦截释放操作
     */
    public void setInterceptEndSwipe(boolean interceptEndSwipe) {
        // Cleared again on the next ACTION_DOWN by dispatchTouchEvent.
        this.interceptEndSwipe = interceptEndSwipe;
    }

    public boolean isInterceptEndSwipe() {
        return interceptEndSwipe;
    }

    /**
     * 负责实现刷新的核心逻辑和样式的抽象组件
     */
    public static abstract class RefreshManager {
        /**
         * Scales the layout's overscroll into content pixels; onDrag and onRelease multiply by it,
         * and getTargetOffset divides by it.
         */
        private static final float DEFAULT_DRAG_RATE = .8f;
        /**
         * Divisor for animation timing in dp per second: 100 dp at the default takes 200 ms.
         */
        private static final int DEFAULT_ANIMATION_DURATION = 500;
        /**
         * Set in attach; onRelease reads interceptEndSwipe through it, so the manager must be
         * attached first.
         */
        RefreshLayout refreshLayout;
        private OnRefreshListener refreshListenerRef;
        private Runnable completeAction;
        View refreshView;
        View contentView;
        private boolean refreshing;
        /**
         * Set once a refresh animation ends while refreshing; cleared when refreshing is turned
         * off.
         */
        private boolean isSettling;
        /**
         * Copied from the immediate argument of setRefreshingState; when true, the next normally
         * finished refresh animation calls onRefresh once and clears it.
         */
        private boolean notifyOnEnd;
        /**
         * Mirror of the content view's top, refreshed by moveContent after every offset.
         */
        private int contentTop;
        int refreshViewTop;
        /**
         * Content offset at which the pull reaches full strength; beyond it, movement grows more
         * slowly, up to totalDragDistance extra.
         */
        private int triggerOffset;
        private int totalDragDistance;
        private int targetTop;
        private int animationDuration;
        private float dragRate;
        private ValueAnimator refreshAnimator;
        private ValueAnimator resetAnimator;
        private int startOffset;
        /**
         * Bound to the looper of the thread that builds the manager; completeAction is posted
         * there.
         */
        private Handler handler = new Handler(Looper.myLooper());
        private DisplayMetrics displayMetrics;
        /**
         * Cancelling an Android animator calls onAnimationCancel and then onAnimationEnd, so the
         * flag suppresses end work after a cancel and is reset for the next run.
         */
        private Animator.AnimatorListener refreshEndListener = new AnimatorListenerAdapter() {

            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Acts only after a normal finish while still refreshing: marks the settle and, if
                // requested, notifies the listener once.
                if (!cancelled && refreshing) {
                    if (!isSettling) {
                        markAnimating();
                    }
                    if (notifyOnEnd) {
                        if (refreshListenerRef != null) {
                            refreshListenerRef.onRefresh();
                        }
                        notifyOnEnd = false;
                    }
                }
                cancelled = false;
            }
        };

        private Animator.AnimatorListener resetEndListener = new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onReset and the completion callback run only when the reset animation finishes
                // uncancelled; the callback is posted and then dropped so it fires once.
                if (!cancelled) {
                    onReset();
                    if (completeAction != null) {
                        handler.post(completeAction);
                        completeAction = null;
                    }
                }
                cancelled = false;
            }
        };


        RefreshManager(Context context) {
            this(context, (AttributeSet) null);
        }

        RefreshManager(Context context, AttributeSet attrs) {
            // Screen density is needed to convert animation distances from pixels into dp.
            displayMetrics = context.getResources().getDisplayMetrics();
            animationDuration = DEFAULT_ANIMATION_DURATION;
            dragRate = DEFAULT_DRAG_RATE;
        }

        public void setRefreshing(boolean refreshing) {
            // The public path never asks for listener notification when the refresh animation
            // ends.
            setRefreshingState(refreshing, false);
        }

        void setRefreshingState(boolean refreshing, boolean immediate) {
            // Repeating the current state does nothing. Turning refreshing on calls
            // onRefreshStart; turning it off only clears the settling flag and starts no animation
            // here.
            if (this.refreshing != refreshing) {
                notifyOnEnd = immediate;
                this.refreshing = refreshing;
                if (refreshing) {
                    onRefreshStart();
                } else {
                    clearAnimating();
                }
            }
        }

        public boolean isRefreshing() {
            return refreshing;
        }

        /**
         * 将刷新管理器配合到下拉刷新组件中
         */
        void attach(RefreshLayout layout) {
            this.refreshLayout = layout;
            // May still be null; findContentView fills contentView once the layout finds its
            // content child.
            contentView = layout.content;
            refreshView = layout.refreshView;
            this.refreshListenerRef = layout.refreshListener;
            this.completeAction = layout.pendingRefreshCallback;
            // The pending callback is handed over once and cleared on the layout.
            layout.pendingRefreshCallback = null;
        }

        void setTriggerOffset(int offset) {
            triggerOffset = offset;
        }

        void setTotalDragDistance(int distance) {
            totalDragDistance = distance;
        }

        void setDragRate(float rate) {
            dragRate = rate;
        }

        int getTriggerOffset() {
            return triggerOffset;
        }

        /**
         * 设置回弹的动画的目标位置
         */
        void setTargetTop(int targetTop) {
            this.targetTop = targetTop;
        }

        /**
         * @return 回弹的目的地
         */
        int getTargetTop() {
            return targetTop;
        }

        /**
         * 设置刷新动画的单位速度(dp/每秒)
         */
        void setAnimationDuration(int dimension) {
            animationDuration = dimension;
        }

        /**
         * @return 刷新动画的单位速度(dp/每秒)
         */
        int getAnimationDuration() {
            return animationDuration;
        }

        /**
         * 标示正在动画
         */
        void markAnimating() {
            isSettling = true;
        }

        /**
         * 清理动画标识
         */
        void clearAnimating() {
            isSettling = false;
        }

        /**
         * 根据内容当前的位置反推出对应的下拉距离
         */
        int getTargetOffset() {
            // Inverts onDrag's mapping from pull distance to content position. Below the trigger
            // it divides by dragRate (contentTop 40 at 0.8 gives 50). With triggerOffset 100,
            // totalDragDistance 200 and contentTop 150: sqrt(1 - 50/200) ≈ 0.866, tension ≈ 0.268,
            // result (53.6 + 100) / 0.8 ≈ 192, which onDrag maps back to 150.
            if (contentTop < triggerOffset) {
                return (int) (contentTop / dragRate);
            }
            float extraOverscroll = contentTop - triggerOffset;
            float slingshotDist = totalDragDistance;
            float tensionPercent = (float) (2.0 - Math.sqrt(1.0f - extraOverscroll / slingshotDist) * 2.0);
            return (int) ((tensionPercent * slingshotDist + triggerOffset) / dragRate);
        }

        /**
         * @return 返回Refresh View
         */
        abstract View createRefreshView(ViewGroup parent);

        /**
         * 准备刷新工作
         */
        abstract void onRefreshStart();

        /**
         * 下拉过程中回调
         */
        void onDrag(float overscrollY) {

            // Example with dragRate 0.8, triggerOffset 100, overscroll 100: scrollY 80,
            // originScrollY 0.8, no extra movement, so the target position is 80.
            float scrollY = overscrollY * dragRate;
            float originScrollY = Math.min(1f, Math.abs(scrollY / triggerOffset));

            float slingshotDist = totalDragDistance;
            // Past the trigger the excess is capped at twice totalDragDistance, so tension peaks
            // at 0.5 and tensionPercent tops out at 1; content never targets more than
            // triggerOffset plus totalDragDistance.
            double tensionSlingshotPercent = Math.max(0, Math.min(Math.abs(scrollY) - triggerOffset, slingshotDist * 2) / slingshotDist) / 4f;
            float tensionPercent = (float) (tensionSlingshotPercent - Math.pow(tensionSlingshotPercent, 2)) * 4f;
            float extraMove = slingshotDist * tensionPercent;

            int targetFinalPos = (int) ((triggerOffset * originScrollY) + extraMove);

            // onMove gets a move relative to the current contentTop, not an absolute position.
            int targetMove = targetFinalPos - contentTop;

            // A new drag overrides any settle or reset animation in progress.
            cancelAnimations();

            onMove(scrollY, originScrollY, targetMove);
        }

        /**
         * 当下拉完成后回调实现其相应的响应动画
         */
        void onRelease(float overscrollTop) {

            // With the release intercepted, onPull is skipped and the content stays where the drag
            // left it.
            if (refreshLayout.interceptEndSwipe) {
                return;
            }

            // onPull gets the distance in content pixels, already scaled by dragRate.
            onPull(overscrollTop * dragRate);
        }

        /**
         * 触发当前滚动组件的滚动的动作
         */
        void moveContent(int offsetY) {
            contentView.offsetTopAndBottom(offsetY);
            // Read back from the view so contentTop matches the actual position after the offset.
            contentTop = contentView.getTop();
            updateRefreshViewVisibility(contentTop);
        }

        void moveRefreshView(int offsetY) {
            if (refreshView != null) {
                refreshView.offsetTopAndBottom(offsetY);
                refreshViewTop = refreshView.getTop();
            }
        }

        void updateRefreshViewVisibility(int contentTop) {
            // Visible whenever the content is off zero, in either direction.
            if (contentTop == 0) {
                refreshView.setVisibility(View.INVISIBLE);
            } else {
                refreshView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * @return 内容视图当前的Top
         */
        int getContentTop() {
            return contentTop;
        }

        int getRefreshViewTop() {
            return refreshViewTop;
        }

        /**
         * Animate Content to targetTop
         */
        void animateToTargetTop() {
            cancelAnimations();
            startOffset = contentTop;
            // Built once with its listeners; later calls only retarget and restart it.
            if (refreshAnimator == null) {
                refreshAnimator = new ValueAnimator();
                refreshAnimator.setInterpolator(new LinearInterpolator());
                refreshAnimator.addListener(refreshEndListener);
                refreshAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int current = (Integer) animation.getAnimatedValue();
                        // moveContent takes relative offsets, so each animated absolute value is
                        // turned into a delta from the current contentTop.
                        int offset = current - contentTop;
                        moveContent(offset);
                    }
                });
            }
            // Duration scales with distance in dp: from 300px to 100px at density 2 is 100 dp,
            // giving 100 * 1000 / 500 = 200 ms; zero distance gives zero duration.
            final int distance = (int) (Math.abs(startOffset - targetTop) / displayMetrics.density + .5f);
            refreshAnimator.setIntValues(startOffset, targetTop);
            refreshAnimator.setDuration((int) (distance * 1000 / getAnimationDuration() + .5f));
            refreshAnimator.start();
        }

        void animateToStart() {
            cancelAnimations();
            startOffset = contentTop;
            // Same pattern as the refresh animator, but it animates to 0 and its end listener runs
            // the reset work.
            if (resetAnimator == null) {
                resetAnimator = new ValueAnimator();
                resetAnimator.setInterpolator(new LinearInterpolator());
                resetAnimator.addListener(resetEndListener);
                resetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int current = (Integer) animation.getAnimatedValue();
                        int offset = current - contentTop;
                        moveContent(offset);
                    }
                });
            }
            final int distance = (int) (Math.abs(startOffset - 0) / displayMetrics.density + .5f);
            resetAnimator.setIntValues(startOffset, 0);
            resetAnimator.setDuration((int) (distance * 1000 / getAnimationDuration() + .5f));
            resetAnimator.start();
        }

        private void cancelAnimations() {
            // Cancelling fires the end listeners with their cancelled flag set, so no refresh
            // notification, reset or completion callback runs for the interrupted animation.
            if (refreshAnimator != null && refreshAnimator.isRunning()) {
                refreshAnimator.cancel();
            }
            if (resetAnimator != null && resetAnimator.isRunning()) {
                resetAnimator.cancel();
            }
        }

        /**
         * 当重置动画的恢复之前的状态后执行的方法
         */
        abstract void onReset();

        /**
         * 拖动时回调
         */
        abstract void onMove(float overscrollY, float originScrollY, int targetMove);

        /**
         * 下拉完成后，通过动画触发当前组件回到触发刷新的位置
         */
        abstract void onPull(float overScrollY);
    }
}
