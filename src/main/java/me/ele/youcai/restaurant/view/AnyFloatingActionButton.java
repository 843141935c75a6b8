/*
 * An ImageView used as a floating button that slides down off the screen and back up.
 * attachToRecyclerView registers a HideOnScrollListener with a threshold of about 10 dp.
 * updateVisibility is the only place that changes the visible flag and the vertical translation.
 * When the view has not been measured yet, the change waits for a pre-draw listener that runs once
 * a height is known.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import me.ele.youcai.common.utils.DisplayUtils;

public class AnyFloatingActionButton extends ImageView {
    private static final int ANIMATION_DURATION = 200;

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    private boolean visible = true;
    /**
     * The 10 dp threshold is converted to pixels when the view is constructed, for example about
     * 30 px at a density of 3.
     */
    private int scrollThreshold = DisplayUtils.dpToPx(getContext(), 10.0F);

    public AnyFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isVisible() {
        return visible;
    }

    public void attachToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Each call adds another scroll listener, so attaching twice to the same list registers
        // two listeners.
        recyclerView.addOnScrollListener(new HideOnScrollListener(this, scrollThreshold));
    }

    /**
     * This always shows the button; the argument only chooses between animating and snapping into
     * place.
     */
    public void setVisibleAnimated(boolean animate) {
        updateVisibility(true, animate, false);
    }

    /**
     * The bottom margin is added to the hide distance, so the hidden button moves fully past the
     * bottom edge.
     */
    private int getMarginBottom() {
        int marginBottom = 0;
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }

    /**
     * Elevation is applied only on Lollipop and later; on older versions the call does nothing.
     */
    public void setFloatingElevation(float elevation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(elevation);
        }
    }

    private boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * force skips both the same-state check and the wait for a measured height.
     */
    final void updateVisibility(final boolean newVisibility, final boolean animate, boolean force) {
        // If the new state is the same, do nothing
        if (visible == newVisibility && !force) {
            return;
        }

        visible = newVisibility;

        final int height = getHeight();
        // Before layout the height is 0, so hiding would move the button by only its margin. The
        // change is therefore handed to a pre-draw listener. If the tree observer is not alive,
        // the code falls through and uses height 0.
        if (height == 0 && !force) {
            final ViewTreeObserver vto = getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnPreDrawListener(new VisibilityPreDrawListener(this, newVisibility, animate));
                return;
            }
        }

        // The hidden offset is the height plus the bottom margin, for example 56 px + 16 px = 72
        // px down; showing resets it to 0.
        final int translationY = newVisibility ? 0 : height + getMarginBottom();

        if (animate) {
            animate().setInterpolator(interpolator).setDuration(ANIMATION_DURATION).translationY(translationY);
        } else {
            setTranslationY(translationY);
        }
        // Below Honeycomb, clickability follows visibility, so the hidden button stops taking
        // clicks on those versions.
        if (!isHoneycombOrLater()) {
            setClickable(newVisibility);
        }
    }
}
