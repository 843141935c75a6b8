/*
 * Controls the countdown text on the payment page: its visibility, a placeholder for when no time
 * is known, and remaining seconds formatted by TimeFormat.formatCountdown.
 */
package me.ele.pay.ui.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.ele.pay.ui.R2;
import me.ele.pay.ui.util.TimeFormat;

public class TimeoutController extends BaseController {
    protected TextView timeoutView;

    public TimeoutController(Context context, View rootView) {
        super(context);
        timeoutView = (TextView) rootView.findViewById(R2.ViewIds.pay_timeout);
    }

    public void setVisible(boolean show) {
        timeoutView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * showEmptyTime and clearTime both write the same "--:--" placeholder.
     */
    public void showEmptyTime() {
        timeoutView.setText("--:--");
    }

    public void clearTime(){
        timeoutView.setText("--:--");
    }
    public void showRemaining(long remainingTimeInSeconds) {
        timeoutView.setText(TimeFormat.formatCountdown(remainingTimeInSeconds));
    }
}
