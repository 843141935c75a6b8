// Stand-in for the masonliu statusbarcolor library (not served on Maven Central): colours the status bar.
package net.masonliu.statusbarcolor;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class StatusBarColorUtil {

    /**
     * Gives the window's status bar the colour, after setContentView; a no-op before Lollipop.
     */
    public static void setStatusBarColorAfterSetContentView(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
