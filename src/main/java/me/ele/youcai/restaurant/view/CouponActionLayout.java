/*
 * A frame layout that adds a dots image as its last child after inflation, then gives every other
 * child a left margin of half the dots' width at layout time. addView(View) inserts new children
 * at index 0, and removeAllViews removes all children except the last. Together these keep the
 * dots as the final child while the content changes.
 */
package me.ele.youcai.restaurant.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import me.ele.youcai.restaurant.R;

public class CouponActionLayout extends FrameLayout {

    public CouponActionLayout(Context context) {
        super(context);
    }

    public CouponActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public CouponActionLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ImageView dots = new ImageView(getContext());
        dots.setImageResource(R.drawable.img_dots);
        // Index getChildCount() puts the dots after every child inflated from XML, which is the
        // position onLayout and removeAllViews rely on.
        addView(dots, getChildCount(), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // shift every child except the last one (the dots) by half the dots width
        if (getChildCount() >= 2) {
            // E.g. dots measured 20 px wide give each other child a leftMargin of 10 (20 >> 1); 21
            // px also gives 10.
            int dotsWidth = getChildAt(getChildCount() - 1).getMeasuredWidth();
            for (int i = 0; i < getChildCount() - 1; i++) {
                ((LayoutParams) getChildAt(i).getLayoutParams()).leftMargin = dotsWidth >> 1;
            }
        }
        // FrameLayout reads each child's leftMargin when positioning it, so the margins set above
        // apply in this same layout pass.
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void removeAllViews() {
        // Starts at count minus 2 to skip the dots at the last index and walks down so removals
        // don't shift the indexes still to visit; with zero or one child the loop does not run.
        for (int i = getChildCount() - 2; i >= 0; i--) {
            removeViewAt(i);
        }
    }

    @Override
    public void addView(View child) {
        // Index 0 keeps every view added this way ahead of the dots.
        addView(child, 0);
    }
}
