/*
 * A ViewPager that catches an IllegalArgumentException thrown while it decides whether to
 * intercept a touch.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            // Returning false means the pager does not take this event, and it passes on to the
            // child view.
            return false;
        }
    }
}
