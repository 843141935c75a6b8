/*
 * A ViewPager whose swiping can be switched off at runtime: while isPagingEnabled is false it
 * neither handles nor intercepts touch events, so those events stay with its children.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollableViewPager extends ViewPager {

    public boolean isPagingEnabled = true;

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so when paging is off the ViewPager never sees the event at all.
        return this.isPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.isPagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setScrollEnabled(boolean enabled) {
        this.isPagingEnabled = enabled;
    }
}
