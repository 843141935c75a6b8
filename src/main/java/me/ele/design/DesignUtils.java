/*
 * Pixel and colour helpers used by the design widgets. DimenUtils delegates to dp2px.
 */
package me.ele.design;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

/**
 * Unit and colour helpers of the design widgets.
 */
public final class DesignUtils {

    private DesignUtils() {
    }

    /**
     * dp to whole pixels, rounded.
     */
    public static int dp2px(Context context, float dp) {
        // The dp value is multiplied by the screen density and rounded, so 10dp at density 2.75
        // gives 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A colour written as "#RRGGBB"/"#AARRGGBB" (the "#" may be left out); an empty or malformed
     * text gives transparent.
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        // Trimming before adding the "#" lets " ff0000 " become "#ff0000".
        String value = color.trim();
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}
