/*
 * Drops every line feed from a string, so multi-line text becomes one joined line; carriage
 * returns remain.
 */
package me.ele.noah.util;

import android.text.TextUtils;

public class StringUtils {

    /**
     * Returns null, not the input, for null or empty content.
     */
    public static String removeNewlines(String content) {
        if (!TextUtils.isEmpty(content)) {
            return content.replace("\n", "");
        }
        return null;
    }
}
