/*
 * Returns a new FastOutSlowInInterpolator on every create call. The private constructor keeps the
 * holder class from being instantiated.
 */
package me.ele.components.refresh;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.Interpolator;

/**
 * The easing curve the refresh drawables animate with.
 */
final class InterpolatorFactory {

    private InterpolatorFactory() {
    }

    static Interpolator create() {
        return new FastOutSlowInInterpolator();
    }
}
