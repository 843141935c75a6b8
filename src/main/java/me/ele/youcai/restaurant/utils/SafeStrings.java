package me.ele.youcai.restaurant.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import me.ele.design.StatusBarUtils;

/**
 * Null-safe text and status-bar helpers of the promotion pages.
 */
public final class SafeStrings {

    private SafeStrings() {
    }

    /**
     * The text, or the fallback when the text is null or empty.
     */
    public static String orDefault(String text, String fallback) {
        return TextUtils.isEmpty(text) ? fallback : text;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    /**
     * Pads the view's top by the status bar height, for content drawn under a transparent status
     * bar.
     */
    public static void fitStatusBar(Context context, View view) {
        if (context == null || view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
