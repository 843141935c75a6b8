// Stand-in for the Weex SDK: error log.
package com.taobao.weex.utils;

import android.util.Log;

public class WXLogUtils {
    public static void e(String tag, Throwable e) {
        Log.e("weex", tag, e);
    }
}
