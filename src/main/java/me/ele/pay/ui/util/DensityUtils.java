/*
 * Converts dp to pixels with the current display metrics and reads the platform navigation bar
 * height.
 */
package me.ele.pay.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds half up for positive input: 3dp at density 1.5 gives 4.5, which becomes 5.
        return (int) (toPixels(context, dp) + 0.5f);
    }

    public static float toPixels(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // 0 when the platform defines no navigation_bar_height dimen.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
