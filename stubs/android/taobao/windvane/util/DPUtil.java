// Stand-in for the WindVane hybrid SDK: dp to px with the display density.
package android.taobao.windvane.util;

import android.content.res.Resources;

public class DPUtil {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
