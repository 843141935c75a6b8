/*
 * A TextView that, once started, disables itself, turns gray and shows a formatted "seconds left"
 * string each second for 59 seconds, then puts back its earlier text and background.
 * startCountDown saves the current text and background before swapping in the gray shape and
 * starting the timer. The first tick sets inProcessing, which makes the overridden setEnabled
 * ignore every call. When the timer finishes, reset restores the saved state, clears inProcessing
 * and re-enables the view.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;

public class CountDownTextView extends TextView {

    public static final int INTERVAL = 1000;
    /**
     * Total in milliseconds; the timer ticks at once on start, so the first text shows 59.
     */
    public static final int COUNT_DOWN_TOTAL = 59000;

    public String originText = "";
    public Drawable originBackgroundDrawable;

    public CountDownTimer timer;

    /**
     * Set on each tick and cleared only in reset; while true, setEnabled calls are dropped.
     */
    public boolean inProcessing = false;

    public CountDownTextView(Context context) {
        super(context);
        init();
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        timer = new CountDownTimer(COUNT_DOWN_TOTAL, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // startCountDown's setEnabled(false) runs before the first tick sets this, so that
                // call still takes effect.
                inProcessing = true;
                setText(getResources().getString(R.string.waiting_verify_code, toSecond(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
    }

    /**
     * Rounds rather than truncates, e.g. 58995 ms gives 58.995, which rounds to "59", while 58400
     * ms gives "58".
     */
    final String toSecond(long millis) {
        return String.valueOf(Math.round(millis / 1000f));
    }

    public void startCountDown() {
        // Captured before the gray background replaces it, so reset has something to restore.
        originText = getText().toString();
        originBackgroundDrawable = getBackground();
        setEnabled(false);
        setBackgroundResource(R.drawable.shape_button_gray);
        timer.start();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // the enabled state is locked while the countdown is running
        if (inProcessing) return;
        super.setEnabled(enabled);
    }

    public void reset() {
        setText(originText);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(originBackgroundDrawable);
        } else {
            setBackground(originBackgroundDrawable);
        }
        timer.cancel();
        // Cleared before setEnabled(true), otherwise the overridden setEnabled would swallow the
        // re-enable.
        inProcessing = false;
        setEnabled(true);
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
