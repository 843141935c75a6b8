/*
 * A PopupWindow that wraps whatever content it is given in a FrameLayout. A click on the frame
 * itself dismisses the window, which makes tapping the dimmed area cancel it. Both constructors
 * install the frame, a tinted background and focus. setContentView swaps the frame's single child.
 * showAsDropDown is rerouted through showFilterWindow, which on Android N and above measures how
 * much room is left below the anchor and places the window there itself.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.utils.ScreenUtils;

/**
 * 基于 PopupWindow 封装的管理工具类.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Real content view of the window; the caller's view is always its only child.
     */
    private FrameLayout container;
    private Context context;

    public CommonPopupWindow(Context context) {
        super(context);
        this.context = context;
        container = new FrameLayout(context);
        // Calls the superclass directly because the overridden setContentView would try to add the
        // frame to itself.
        super.setContentView(container);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent_deep)));
        // clickDismissListener is a field initializer, so it is already set when the constructor
        // body runs.
        container.setOnClickListener(clickDismissListener);
    }

    public CommonPopupWindow(Context context, int width, int height) {
        super(context);
        this.context = context;
        container = new FrameLayout(context);
        super.setContentView(container);
        setWidth(width);
        setHeight(height);
        setOutsideTouchable(false);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent_deep)));
        container.setOnClickListener(clickDismissListener);
    }

    @Override
    public void setContentView(final View contentView) {
        if (contentView == null) {
            return;
        }
        // Replaces any earlier content, so getChildAt(0) in isContentViewShowing is always the
        // current view. A null view leaves the current content in place.
        container.removeAllViews();
        container.addView(contentView);
    }

    public boolean isContentViewShowing(View contentView) {
        return isShowing() && container.getChildAt(0) == contentView;
    }

    public void setCancelable(boolean value) {
        // Passing false removes the listener, so taps around the content no longer dismiss the
        // window.
        container.setOnClickListener(value ? clickDismissListener : null);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        showFilterWindow(context, this, anchor, xOff, yOff);
    }

    /**
     * Android N 以下直接下拉显示，否则按锚点下方剩余的高度在锚点下方显示
     */
    private void showFilterWindow(Context context, PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.showAsDropDown(anchor, xOff, yOff);
        } else {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height;
            if (ScreenUtils.isKeyboardShowing(popupWindow.getContentView().getContext())) {
                // With the keyboard up, the height is measured against the display metrics, e.g.
                // 1920 - 400 + |10| = 1530.
                int keyBarHeight = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                height = keyBarHeight + Math.abs(yOff);
            } else {
                int screenViewHeight = ScreenUtils.getScreenHeight();
                int keyBarHeight = screenViewHeight - visibleFrame.bottom;
                height = keyBarHeight + Math.abs(yOff);
            }
            popupWindow.setHeight(height);
            // Allows the window to extend beyond the screen edges instead of being pushed back
            // inside.
            popupWindow.setClippingEnabled(false);

            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // y is the anchor's bottom edge on screen plus yOff, e.g. 300 + 100 + 10 = 410.
            int y = location[1] + anchor.getHeight() + yOff;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                WindowManager windowManger = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int windowManagerHeight = windowManger.getDefaultDisplay().getHeight();
                // On N_MR1 and above the earlier height is replaced with the space from y to the
                // display bottom, e.g. 1920 - 410 = 1510.
                popupWindow.setHeight(windowManagerHeight - y);
            }
            // In this branch x is fixed at 0, so xOff only takes effect below Android N.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y);
        }
    }

    private View.OnClickListener clickDismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

}
