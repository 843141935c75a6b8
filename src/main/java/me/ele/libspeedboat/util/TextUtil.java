/*
 * Wraps Android TextUtils: null and empty both count as empty, and isEqual is true when both
 * arguments are null.
 */
package me.ele.libspeedboat.util;

import android.text.TextUtils;

public class TextUtil {

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !TextUtils.isEmpty(str);
    }

    public static boolean isEqual(CharSequence str1, CharSequence str2) {
        return TextUtils.equals(str1, str2);
    }
}
