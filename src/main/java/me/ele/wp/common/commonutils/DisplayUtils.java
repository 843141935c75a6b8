/*
 * Converts dp with DensityUtils' rounding, and sp to an unrounded float that follows the user's
 * font scale.
 */
package me.ele.wp.common.commonutils;

import android.content.Context;

public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static float spToPx(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
