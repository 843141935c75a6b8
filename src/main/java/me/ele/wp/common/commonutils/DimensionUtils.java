/*
 * Delegates to DensityUtils, so both round the same way.
 */
package me.ele.wp.common.commonutils;

import android.content.Context;

public class DimensionUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
