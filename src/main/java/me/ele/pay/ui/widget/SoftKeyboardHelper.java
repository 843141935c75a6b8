/*
 * Detects whether the soft keyboard is visible from window layout changes, and shows or hides the
 * input method. attach registers a global layout listener on the window's decor view. Each layout
 * pass compares the root view height with the visible display frame and reports shown or hidden to
 * the single KeyboardListener, so callbacks repeat on every layout rather than only on changes.
 * detach removes the listener. The static helpers build a fresh instance per call, which needs
 * only the InputMethodManager.
 */
package me.ele.pay.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import me.ele.pay.ui.util.DensityUtils;

/**
 * 软键盘工具
 */
public class SoftKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Delay before showKeyboard requests focus and shows the input method.
     */
    private static final int SHOW_DELAY_MS = 200;
    /**
     * Compared directly with pixel differences, with no dp conversion.
     */
    private static final int KEYBOARD_HEIGHT_THRESHOLD = 100;

    private InputMethodManager inputMethodManager;
    private int bottomInset;
    private Window window;
    private KeyboardListener listener;

    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    private SoftKeyboardHelper(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Navigation bar height, subtracted on Lollipop and later in onGlobalLayout.
        bottomInset = DensityUtils.getNavigationBarHeight(context);
    }

    public static SoftKeyboardHelper create(Context context) {
        return new SoftKeyboardHelper(context);
    }

    public void attach(Window window, KeyboardListener listener) {
        // A null window or listener leaves the helper unattached, and onGlobalLayout then returns
        // early.
        if (window == null || listener == null) {
            return;
        }
        this.window = window;
        this.listener = listener;
        window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (window == null || listener == null) {
            return;
        }
        Rect r = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(r);

        // 在 LOLLIPOP 及以后的设备中，计算输入法高度时需扣除底部导航栏的高度
        int heightDiff = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                ? view.getRootView().getHeight() - r.bottom
                : view.getRootView().getHeight() - r.bottom - bottomInset;

        // Example: root height 1920, visible frame bottom 1000 and navigation bar 120 give 1920 -
        // 1000 - 120 = 800, which is above 100, so the keyboard counts as shown.
        if (heightDiff > KEYBOARD_HEIGHT_THRESHOLD) {
            // 软键盘被展示
            listener.onKeyboardShown();
        } else {
            // 软键盘被隐藏
            listener.onKeyboardHidden();
        }
    }

    /**
     * Below Jelly Bean the older removal method is used, because removeOnGlobalLayoutListener is
     * not available there.
     */
    public void detach() {
        if (window != null) {
            View view = window.getDecorView();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }

    public void showKeyboard(final View view) {
        if (view == null) {
            return;
        }
        // The focus request and the show call run SHOW_DELAY_MS later on the view's queue, not
        // immediately. SHOW_IMPLICIT is a request the input method may decline.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, SHOW_DELAY_MS);
    }

    public void clearFocusAndHide(View view) {
        if (view == null) {
            return;
        }
        // Focus is cleared first; the view's window token then identifies the window whose
        // keyboard is closed.
        view.clearFocus();
        hideSoftInput(view.getWindowToken());
    }

    public void hideSoftInput(IBinder token) {
        // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED open.
        inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null) {
            return;
        }
        SoftKeyboardHelper.create(context).showKeyboard(view);
    }

    public static void clearFocusAndHide(Context context, View view) {
        if (context == null) {
            return;
        }
        SoftKeyboardHelper.create(context).clearFocusAndHide(view);
    }

    public static void hideSoftInput(Context context, IBinder token) {
        if (context == null) {
            return;
        }
        create(context).hideSoftInput(token);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        // Uses the decor view's token, so no particular focused view is needed.
        create(activity).hideSoftInput(activity.getWindow().getDecorView().getWindowToken());
    }

    public static void hideSoftInputFromContext(Context context) {
        // Non-activity contexts are ignored because they offer no window to take a token from.
        if (context instanceof Activity) {
            hideSoftInput((Activity) context);
        }
    }

    public static void hideSoftInput(Window window) {
        if (window == null) {
            return;
        }
        create(window.getContext()).hideSoftInput(window.getDecorView().getWindowToken());
    }
}
