/*
 * Two static binding setters for any View. One converts dp margins to pixels and writes them into
 * the view's margin params; the other installs a click listener that can drop quick repeat taps.
 */
package me.ele.youcai.restaurant.binding.viewadapter.view;

import android.view.View;
import android.view.ViewGroup;

import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.youcai.restaurant.binding.command.BindingCommand;

/**
 * Binding adapters for plain views: margins given in dp, and a click that runs a command.
 */
public class ViewMarginAdapter {

    /**
     * Margins in dp, in the order the bindings pass them: left, right, top, bottom, start (a start
     * margin of 0 leaves the start as the left margin).
     */
    public static void setMargins(View view, int left, int right, int top, int bottom, int start) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views whose parent gives them plain LayoutParams have no margins, so the call does
        // nothing for them.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            // ViewGroup's setMargins takes left, top, right, bottom, so the right and top
            // parameters swap places when passed on here.
            margins.setMargins(ViewUtils.dp2px(view.getContext(), left), ViewUtils.dp2px(view.getContext(), top),
                    ViewUtils.dp2px(view.getContext(), right), ViewUtils.dp2px(view.getContext(), bottom));
            if (start != 0) {
                margins.setMarginStart(ViewUtils.dp2px(view.getContext(), start));
            }
            // Setting the params again makes the view request a layout, so the new margins take
            // effect.
            view.setLayoutParams(margins);
        }
    }

    /**
     * A tap runs the command; with isThrottleFirst a second tap while the first is handled is dropped.
     */
    public static void setClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            // Time of the last accepted tap for this listener only; it starts at 0, so the first
            // tap always passes.
            public long last;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Taps within 1000 ms of the last accepted one are dropped: taps at t, t+400 and
                // t+1200 run the command at t and t+1200 only.
                if (isThrottleFirst && now - last < 1000) {
                    return;
                }
                // last updates even when no command is set, so the throttle window still starts
                // from this tap.
                last = now;
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }
}
