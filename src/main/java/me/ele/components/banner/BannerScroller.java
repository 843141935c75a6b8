/*
 * Scroller that multiplies the duration ViewPager passes to startScroll by a settable factor,
 * slowing down or speeding up banner page changes.
 */
package me.ele.components.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * ViewPager scroller whose page animations last durationFactor times as long (1 = unchanged).
 */
class BannerScroller extends Scroller {

    private double scrollDurationFactor = 1;

    BannerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    void setScrollDurationFactor(double scrollDurationFactor) {
        this.scrollDurationFactor = scrollDurationFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // A factor of 2 turns a 250 ms scroll into 500 ms. The product is truncated to int.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
    }
}
