/*
 * Resizes an activity's content view so it ends where the visible window area ends. This shrinks
 * it while the soft keyboard is up and restores it afterwards. attach hooks a global layout
 * listener on the first child of android.R.id.content, and that listener keeps the instance
 * reachable. On each layout pass, adjustContent measures the visible frame. Only when that height
 * has changed since the last pass does it set the view's layout height and bottom.
 */
package me.ele.wp.common.commonutils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import net.masonliu.statusbarcolor.SystemBarTintManager;

/**
 * 这个类可以解决：
 * 当键盘未弹出时，底部有一部分空间无法使用的问题。<br><br>
 * 使用：
 * <pre>
 *     {@code
 * SoftKeyboardResizer.attach(activity);
 * }
 * </pre>
 */
public class SoftKeyboardResizer {

    private View contentView;
    private FrameLayout.LayoutParams contentParams;//adjust content height
    /**
     * Starts at 0, so the first layout pass always adjusts the view.
     */
    private int previousVisibleHeight;
    private SystemBarTintManager tintManager;

    /**
     * use DecorView's content
     */
    public static void attach(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    private SoftKeyboardResizer(Activity activity) {
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content))
                .getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContent();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        tintManager = new SystemBarTintManager(activity);
    }


    private void adjustContent() {
        int currentVisibleHeight = computeVisibleHeight();
        if (currentVisibleHeight != previousVisibleHeight) {
            int heightDifference = contentView.getRootView()
                    .getHeight() - currentVisibleHeight;
            int contentHeight = contentView.getRootView()
                    .getHeight();
            // A gap of more than a quarter of the root height counts as the keyboard being shown.
            // For example, root 1920 and visible 1000 give a gap of 920, above 480, so the height
            // becomes 1000.
            if (heightDifference > (contentHeight / 4)) {
                // keyboard probably just became visible
                contentParams.height = contentHeight - heightDifference;
            } else {
                // keyboard probably just became hidden
                if (tintManager.getConfig().hasNavigtionBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On Lollipop and later with a navigation bar, the bar's height is left free
                    // below the content.
                    contentParams.height = contentHeight - tintManager.getConfig().getNavigationBarHeight();
                } else {
                    contentParams.height = contentHeight;
                }
            }
            // setBottom applies the new height at once, and requestLayout lays the view out again
            // with the updated params.
            contentView.setBottom(contentParams.height);
            contentView.requestLayout();
            previousVisibleHeight = currentVisibleHeight;
        }
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Height of the window region not covered by system windows such as the status bar and the
        // keyboard.
        return (r.bottom - r.top);
    }
}
