/*
 * Animates its height between zero and its content's full height. setExpanded sets the direction
 * state, then either jumps to the end value or runs a ValueAnimator. Every value goes through
 * setExpansion, which settles the final state, toggles visibility, requests layout and notifies
 * the listener. onMeasure then scales the measured height by the stored fraction.
 */
package me.ele.youcai.restaurant.view.expandable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows a fraction (0 = collapsed, 1 = expanded) of its content's height; expand and collapse
 * animate the fraction or set it at once. The listener hears every fraction change with the state.
 */
public class ExpandableLayout extends FrameLayout {

    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    private static final int DURATION = 300;

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private float expansion;
    private int state = COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public int getState() {
        return state;
    }

    public float getExpansion() {
        return expansion;
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    public void toggle(boolean animate) {
        setExpanded(!isExpanded(), animate);
    }

    public void setExpanded(boolean expand, boolean animate) {
        // Returns early when already heading the requested way and either sitting at the end value
        // or still animating toward it, so expanding a fully expanded layout does nothing.
        if (expand == isExpanded() && (expansion == (expand ? 1f : 0f) || animator != null)) {
            return;
        }
        final int target = expand ? 1 : 0;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Direction is set before setExpansion so its end checks can turn EXPANDING into EXPANDED
        // at 1 and COLLAPSING into COLLAPSED at 0.
        state = expand ? EXPANDING : COLLAPSING;
        if (!animate) {
            setExpansion(target);
            return;
        }
        // Starts from the current fraction, so reversing mid-animation continues from the present
        // height, e.g. from 0.4 back to 0.
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setExpansion((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setExpansion(float fraction) {
        // The state guards stop a value from the opposite direction settling the state: a fraction
        // of 1 seen while COLLAPSING leaves the state COLLAPSING.
        if (fraction >= 1f && state != COLLAPSING) {
            state = EXPANDED;
            animator = null;
        } else if (fraction <= 0f && state != EXPANDING) {
            state = COLLAPSED;
            animator = null;
        }
        expansion = fraction;
        // GONE only once fully collapsed, so the layout then takes no space; every other state is
        // visible.
        setVisibility(state == COLLAPSED ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(fraction, state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // Measured as usual, then scaled: content 200px tall at fraction 0.25 reports 50px, with
        // Math.round keeping it whole.
        setMeasuredDimension(getMeasuredWidth(), Math.round(height * expansion));
    }
}
