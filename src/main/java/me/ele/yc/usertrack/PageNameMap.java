/*
 * Global static lookup from page and event keys to tracker page names. It uses a HashMap below
 * KitKat and an ArrayMap otherwise, and resolvePageName returns null for keys without an entry.
 */
package me.ele.yc.usertrack;

import android.os.Build;
import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

public abstract class PageNameMap {
    public static Map<String, String> pageNames;

    static {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            pageNames = new HashMap<>();
        } else {
            pageNames = new ArrayMap<>();
        }
    }

    public static String resolvePageName(String pageNameKey) {
        return pageNames.get(pageNameKey);
    }

}
