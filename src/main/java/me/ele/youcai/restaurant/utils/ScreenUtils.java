/*
 * Reads screen facts from the window system: the screen height, the status bar height from the
 * platform dimension resource, and whether the soft keyboard is up. The keyboard check compares an
 * activity's visible frame with its display size. getScreenHeight and getStatusBarHeight use
 * UiConstants.instance as their Context, so it must be set before they run. Each method first
 * offers its call to an IncrementalChange from InstantFixClassMap.
 */
package me.ele.youcai.restaurant.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.WindowManager;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.base.ui.UiConstants;

public class ScreenUtils {
    public ScreenUtils() {
        InstantFixClassMap.get(363, 2415);
    }

    /**
     * Counts the keyboard as shown whenever the visible frame height differs from the usable display
     * height minus status bar, in either direction. A null context, or one that is not an Activity, gives
     * false.
     */
    public static boolean isKeyboardShowing(Context context) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(363, 2416);
        if (incrementalChange != null) {
            return ((Boolean) incrementalChange._access$dispatch(2416, context)).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            Rect r = new Rect();
            Point size = new Point();
            try {
                ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                ((Activity) context).getWindowManager().getDefaultDisplay().getSize(size);
            } catch (ClassCastException e) {
                e.printStackTrace();
                return false;
            }
            // getSize gives the display area apps can use, and the status bar height is taken off
            // it. When the keyboard covers part of the window, the visible frame shrinks and the
            // two heights differ.
            return r.height() != size.y - getStatusBarHeight();
        }
    }

    /**
     * Filled lazily by getScreenHeight on first use. Because it is public and static, any value
     * assigned here is used instead.
     */
    public static WindowManager windowManager;

    public static int getScreenHeight() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(363, 2417);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(2417, new Object[0])).intValue();
        }
        if (windowManager == null) {
            windowManager = (WindowManager) UiConstants.instance.getSystemService(Context.WINDOW_SERVICE);
        }
        Point size = new Point();
        // From API 17, getRealSize includes system decorations such as the navigation bar. Older
        // versions fall back to getSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(size);
        } else {
            windowManager.getDefaultDisplay().getSize(size);
        }
        return size.y;
    }

    public static int getStatusBarHeight() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(363, 2418);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(2418, new Object[0])).intValue();
        }
        int resourceId = UiConstants.instance.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the android package has no such dimension, and 0 is then
        // returned as the height.
        if (resourceId > 0) {
            return UiConstants.instance.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
