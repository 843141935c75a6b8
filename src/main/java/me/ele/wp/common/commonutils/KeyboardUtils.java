/*
 * Detects when the soft keyboard is shown or hidden on a window, and shows or hides it through the
 * InputMethodManager. register attaches this object as a global layout listener on the window's
 * decor view. On each layout pass it compares the root view height with the bottom of the visible
 * display frame and reports to the stored listener. unregister detaches it again. The static
 * helpers each build a throwaway instance only to reach the InputMethodManager.
 */
package me.ele.wp.common.commonutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * <p/>
 * 用来:
 * <ul>
 * <li>检测软件盘的显示或隐藏</li>
 * <li>显示软键盘</li>
 * <li>隐藏软键盘</li>
 * </ul>
 * <p>
 * 示例代码
 * <p>
 * <pre>
 * private static final String TAG = "AppSettings";
 * private KeyboardUtils keyboardHelper;
 *
 * protected void onActivityCreated(Bundle savedInstanceState) {
 *     super.onActivityCreated(savedInstanceState);
 *     ...
 *     this.keyboardHelper = KeyboardUtils.create(getActivity());
 *     this.keyboardHelper.register(getActivity().getWindow(), new KeyboardUtils.KeyboardListener() {
 *         {@literal @}Override
 *         public void onKeyboardHidden() {
 *             Logger.d(TAG, "keyboard hide");
 *         }
 *
 *         {@literal @}Override
 *         public void onKeyboardShown() {
 *             Logger.d(TAG, "keyboard show");
 *         }
 *     });
 * }
 *
 * public void onDestroy() {
 *     this.keyboardHelper.unregister();
 *     super.onDestroy();
 * }
 * </pre>
 *
 */
public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final int SHOW_DELAY_MS = 200;
    /**
     * Pixel gap between the root view's height and the visible frame's bottom above which the
     * keyboard counts as shown.
     */
    private static final int KEYBOARD_HEIGHT_THRESHOLD = 100;

    private InputMethodManager inputMethodManager;
    private KeyboardListener callback;
    private Window window;

    /**
     * 事件回调的接口
     */
    public interface KeyboardListener {
        /**
         * 软件盘显示
         */
        void onKeyboardShown();

        /**
         * 软件盘隐藏
         */
        void onKeyboardHidden();
    }

    private KeyboardUtils(Context context) {
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * create
     */
    public static KeyboardUtils create(Context context) {
        return new KeyboardUtils(context);
    }

    /**
     * register listener
     */
    public void register(Window window, KeyboardListener callback) {
        // A null window or callback leaves the instance unregistered, and no listener is attached.
        if (window == null || callback == null) return;
        this.window = window;
        this.callback = callback;
        this.window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (this.window == null || this.callback == null) return;
        Rect r = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);
        // This is the height covered at the bottom by the keyboard or system UI. For example, root
        // 1920 and visible bottom 1150 give 770, which reports shown.
        int heightDifference = decorView.getRootView().getHeight() - r.bottom;
        // This runs on every layout pass while the gap stays large, so onKeyboardShown can be
        // called repeatedly.
        if (heightDifference > KEYBOARD_HEIGHT_THRESHOLD) {
            callback.onKeyboardShown();
        }
        // Hidden is reported only for an exact zero gap. A gap from 1 to 100, such as a navigation
        // bar, reports neither event.
        if (heightDifference == 0) {
            callback.onKeyboardHidden();
        }
    }

    /**
     * unregister listener
     */
    public void unregister() {
        if (this.window != null) {
            View decorView = this.window.getDecorView();
            // Before API 16 only the older removeGlobalOnLayoutListener name exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                decorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }


    public void showSoftInput(final View view) {
        if (view == null) {
            return;
        }
        // Runs on the view's message queue after SHOW_DELAY_MS. Focus is requested first, then the
        // keyboard is asked for with SHOW_IMPLICIT.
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
        // Focus is cleared before hiding. The hide uses the view's window token, which is null for
        // a view not attached to a window.
        view.clearFocus();
        hideSoftInput(view.getWindowToken());
    }

    public void hideSoftInput(IBinder windowToken) {
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null) {
            return;
        }
        KeyboardUtils.create(context).showSoftInput(view);
    }

    public static void hideKeyboardFromView(Context context, View view) {
        if (context == null) {
            return;
        }
        KeyboardUtils.create(context).clearFocusAndHide(view);
    }

    public static void hideKeyboard(Context context, IBinder windowToken) {
        if (context == null) {
            return;
        }
        KeyboardUtils.create(context).hideSoftInput(windowToken);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // The decor view's token identifies the activity's window, so no focused view is needed.
        KeyboardUtils.create(activity).hideSoftInput(activity.getWindow().getDecorView().getWindowToken());
    }

    public static void hideKeyboard(Window window) {
        if (window == null) {
            return;
        }
        KeyboardUtils.create(window.getContext()).hideSoftInput(window.getDecorView().getWindowToken());
    }
}
