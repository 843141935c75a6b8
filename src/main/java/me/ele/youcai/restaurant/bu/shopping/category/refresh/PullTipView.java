/*
 * Holds two texts: hint is the pull hint set by the header or footer, and tip is a temporary
 * message. The text view shows tip while it is non-null and hint otherwise. showTip hides the icon
 * and may schedule hide() on the main-thread handler, and hide() restores the hint and the default
 * icon. Every change to the schedule first clears the handler, so at most one timed hide is
 * pending.
 */
package me.ele.youcai.restaurant.bu.shopping.category.refresh;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row a category pull header or footer shows: an optional icon and one line of text. A tip
 * set with showTip replaces the pull hints until hide().
 */
class PullTipView extends LinearLayout {

    private final ImageView iconView;
    private final TextView textView;
    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread, where the views may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int defaultIcon;
    private final boolean showIcon;
    private String tip;
    /**
     * Starts empty, so hide() before any setHint shows a blank line rather than failing on null.
     */
    private String hint = "";

    PullTipView(Context context, int iconRes, boolean showIcon) {
        super(context);
        this.defaultIcon = iconRes;
        this.showIcon = showIcon;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 16 dp converted to pixels; on a density-2.0 screen this gives 32 px above and below, and
        // the text gets a 16 px left margin.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = padding / 2;
        addView(textView, params);
        setIcon(iconRes);
    }

    private void setIcon(int iconRes) {
        // Zero or negative ids hide the icon, which is how showTip removes it by passing -1.
        if (showIcon && iconRes > 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    void setHint(String hint) {
        this.hint = hint;
        if (tip == null) {
            textView.setText(hint);
        }
    }

    String getText() {
        return textView.getText().toString();
    }

    boolean hasTip() {
        return tip != null;
    }

    /**
     * Shows the tip; a positive duration (ms) hides it again after that time, -1 keeps it.
     */
    void showTip(String tip, int duration) {
        this.tip = tip;
        // Cancels a hide scheduled by an earlier tip; without this, a tip shown 1 s into a 3 s tip
        // would be cleared 2 s later.
        handler.removeCallbacksAndMessages(null);
        textView.setText(tip);
        setIcon(-1);
        setVisibility(VISIBLE);
        // Zero and negative durations both keep the tip until hide(); only positive values
        // schedule it.
        if (duration > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            }, duration);
        }
    }

    void hide() {
        tip = null;
        // Also drops any pending timed hide when hide() is called directly.
        handler.removeCallbacksAndMessages(null);
        textView.setText(hint);
        setIcon(defaultIcon);
    }
}
