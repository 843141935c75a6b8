/*
 * Shows text through one shared Toast created from the application context. init must be called
 * first, because every show path checks for the toast and throws IllegalStateException without it.
 * setGravity calls init itself. Each show call detaches the toast's view from any parent, then
 * sets new text and duration on the same Toast and shows it.
 */
package me.ele.wp.common.commonutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.StringRes;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

/**
 * 对Toast封装
 */

public final class ToastUtils {

    private static Context appContext;
    private static Toast toast;

    private ToastUtils() {

    }

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so no activity is held.
        appContext = context.getApplicationContext();
        // Later init calls keep the existing Toast and any gravity already set on it.
        if (toast == null) {
            toast = Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
        }
    }

    public static void setGravity(Context context, int gravity, int xOffset, int yOffset) {
        init(context);
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public static void showShort(@StringRes int resId) {
        showResource(resId, 2000);
    }

    public static void showShort(Object str) {
        showMessage(str, 2000);
    }

    public static void show(@StringRes int resId) {
        showShort(resId);
    }

    public static void show(Object str) {
        showShort(str);
    }

    public static void showLong(@StringRes int resId) {
        showResource(resId, 3500);
    }

    public static void showLong(Object str) {
        showMessage(str, 3500);
    }

    @SuppressLint("ResourceType")
    private static void showResource(@StringRes int resId, int duration) {
        detachFromParent();
        // Only positive ids are looked up; zero or negative ids show nothing.
        if (resId > 0) {
            toast.setText(appContext.getString(resId));
            toast.setDuration(duration);
            toast.show();
        }
    }

    private static void showMessage(Object msg, int duration) {
        detachFromParent();
        // A null message shows nothing; any other object is shown through its toString.
        if (msg != null) {
            toast.setText(msg.toString());
            toast.setDuration(duration);
            toast.show();
        }
    }

    private static void detachFromParent() {
        if (toast == null) {
            throw new IllegalStateException("you must call T.init(context) first");
        } else if (toast.getView() != null) {
            // Removes the reused view from its parent, so it has none when shown again.
            ViewParent parent = toast.getView().getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toast.getView());
            }
        }

    }

    /**
     * 清空toast引用
     */
    public void reset() {
        // After reset, the next init creates a new Toast; until then, show calls throw.
        if (toast != null) {
            toast = null;
        }
    }
}
