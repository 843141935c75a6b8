/*
 * Reads the status bar height from the platform's own dimension resource.
 */
package me.ele.design;

import android.content.Context;
import android.content.res.Resources;

/**
 * Status bar measurements.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * The height of the system status bar in pixels, 0 where the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier answers 0 when the platform has no such resource, and that makes the
        // height 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
