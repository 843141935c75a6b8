/*
 * Enlarges the area in which a view receives touches by installing a delegate on its parent.
 * expandTouchArea converts dp paddings to pixels and adds an ExpandedTouchDelegate to the parent's
 * CompositeTouchDelegate. If the parent has no composite yet, one is created and replaces any
 * other delegate. The composite gives each gesture to the first child delegate that accepts its
 * ACTION_DOWN and keeps it until UP or CANCEL. Each ExpandedTouchDelegate measures its view's hit
 * rect on its first event and grows it by the padding.
 */
package me.ele.wp.common.commonutils;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

public final class TouchAreaExpander {

    private TouchAreaExpander() {
    }

    public static void expandTouchArea(@NonNull View view, int padding) {
        expandTouchArea(view, padding, padding, padding, padding);
    }

    public static void expandTouchArea(@NonNull View view, int left, int top, int right, int bottom) {

        // The parent must be a View, because the delegate is installed there and hit rects are in
        // its coordinates.
        View parent = ((View) view.getParent());

        Context context = view.getContext();
        Rect rect = new Rect();
        rect.left = ViewUtils.dp2px(context, left);
        rect.top = ViewUtils.dp2px(context, top);
        rect.right = ViewUtils.dp2px(context, right);
        rect.bottom = ViewUtils.dp2px(context, bottom);

        // Reusing an existing composite lets several children of one parent be expanded. Any other
        // kind of delegate is replaced.
        TouchDelegate touchDelegate = parent.getTouchDelegate();
        if (touchDelegate instanceof CompositeTouchDelegate) {
            ((CompositeTouchDelegate) touchDelegate).addDelegate(new ExpandedTouchDelegate(view, rect));
        } else {
            CompositeTouchDelegate newDelegate = new CompositeTouchDelegate(view);
            parent.setTouchDelegate(newDelegate);
            newDelegate.addDelegate(new ExpandedTouchDelegate(view, rect));
        }
    }

    private static class CompositeTouchDelegate extends TouchDelegate {
        private static final Rect EMPTY_RECT = new Rect();

        private final List<ExpandedTouchDelegate> delegates = new LinkedList<>();

        private ExpandedTouchDelegate activeDelegate;

        public CompositeTouchDelegate(View view) {
            // The empty rect means the base class hit test never matches; onTouchEvent below
            // handles all dispatch.
            super(EMPTY_RECT, view);
        }

        public void addDelegate(@NonNull ExpandedTouchDelegate delegate) {
            delegates.add(delegate);
        }

        public void removeDelegate(ExpandedTouchDelegate delegate) {
            delegates.remove(delegate);
            if (activeDelegate == delegate) {
                activeDelegate = null;
            }
        }

        public void clearDelegates() {
            delegates.clear();
            activeDelegate = null;
        }

        @Override
        public boolean onTouchEvent(@NonNull MotionEvent event) {
            // This is the raw action, so multi-touch pointer events fall through to default and
            // return false.
            int actionMasked = event.getAction();
            switch (actionMasked) {
                case MotionEvent.ACTION_DOWN:
                    // Delegates are asked in the order they were added. The first whose expanded
                    // area holds the point wins, so overlapping areas go to the earlier-added
                    // view.
                    for (int i = 0; i < delegates.size(); i++) {
                        ExpandedTouchDelegate delegate = delegates.get(i);
                        if (delegate.onTouchEvent(event)) {
                            activeDelegate = delegate;
                            return true;
                        }
                    }
                    return false;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The active delegate is cleared before forwarding, so the next DOWN starts a
                    // new search.
                    ExpandedTouchDelegate tmpDelegate = activeDelegate;
                    activeDelegate = null;
                    return tmpDelegate != null && tmpDelegate.onTouchEvent(event);
                case MotionEvent.ACTION_MOVE:
                    // A move with no active delegate, from a gesture that began outside every
                    // area, is not consumed.
                    return activeDelegate != null && activeDelegate.onTouchEvent(event);
                default:
                    return false;
            }
        }
    }

    private static class ExpandedTouchDelegate extends TouchDelegate {
        private Rect hitRect;
        private Rect extraPadding;
        private View delegateView;
        /**
         * The expanded rect is computed on the first event and then reused unchanged.
         */
        private boolean hitRectExpanded;
        private TouchDelegate expandedDelegate;

        private ExpandedTouchDelegate(View view, Rect extraPadding) {
            this(new Rect(), extraPadding, view);
        }

        private ExpandedTouchDelegate(Rect hitRect, Rect extraPadding, View delegateView) {
            super(hitRect, delegateView);
            this.delegateView = delegateView;
            this.hitRect = hitRect;
            this.extraPadding = extraPadding;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A GONE or disabled view takes no touches through the expanded area.
            if (View.GONE == delegateView.getVisibility()) {
                return false;
            }
            if (!delegateView.isEnabled()) {
                return false;
            }
            if (!hitRectExpanded) {
                // Measured at touch time because getHitRect gives the view's laid-out bounds in
                // parent coordinates. For example, bounds (100,100,200,150) with 10 px on each
                // side become (90,90,210,160).
                delegateView.getHitRect(hitRect);
                hitRect.left -= extraPadding.left;
                hitRect.top -= extraPadding.top;
                hitRect.right += extraPadding.right;
                hitRect.bottom += extraPadding.bottom;
                expandedDelegate = new TouchDelegate(hitRect, delegateView);
                hitRectExpanded = true;
            }
            // A TouchDelegate built from the expanded area does the hit test, so its slop bounds
            // match that area.
            return expandedDelegate.onTouchEvent(event);
        }
    }
}
