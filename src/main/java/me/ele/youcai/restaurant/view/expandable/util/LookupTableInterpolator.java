/*
 * Maps an input to an output read from the table: inputs at or beyond 1 or 0 return 1 or 0, and
 * the rest fall between two neighbouring entries and are blended by how far past the lower entry
 * they lie.
 */
package me.ele.youcai.restaurant.view.expandable.util;

import android.view.animation.Interpolator;

/**
 * Interpolates linearly between evenly spaced values of a lookup table.
 */
public abstract class LookupTableInterpolator implements Interpolator {

    public final float mValues[];
    public final float mStepSize;

    public LookupTableInterpolator(float[] values) {
        mValues = values;
        mStepSize = 1f / (mValues.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // With five values and input 0.6, position is 2, quantized 0.5 and weight 0.4; the min
        // keeps position + 1 inside the array.
        int position = Math.min((int) (input * (mValues.length - 1)), mValues.length - 2);
        float quantized = position * mStepSize;
        float difference = input - quantized;
        float weight = difference / mStepSize;
        return mValues[position] + weight * (mValues[position + 1] - mValues[position]);
    }
}
