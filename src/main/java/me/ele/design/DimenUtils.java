/*
 * Another entry point to DesignUtils.dp2px, with the same rounding.
 */
package me.ele.design;

import android.content.Context;

/**
 * dp to pixel conversion of the design widgets.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return DesignUtils.dp2px(context, dp);
    }
}
