/*
 * A layout that shows a countdown split into hour, minute and second TextViews, taken from the
 * view_countdown layout. setupTimer builds and starts a CountDownTimer2. On each tick,
 * DateUtils.formatDuration turns the remaining time into three strings for the fields. On finish
 * the view cancels the timer, writes the double-zero string into the seconds field and calls the
 * listener. The listener is called with no null check, so setCountDownListener must run before the
 * countdown can end.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kotlin.Triple;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.utils.CountDownTimer2;
import me.ele.youcai.restaurant.utils.DateUtils;

public class CountDownView extends RelativeLayout {

    @BindView(R.id.tv_count_hour)
    public TextView hourTv;
    @BindView(R.id.tv_count_min)
    public TextView minTv;
    @BindView(R.id.tv_count_sec)
    public TextView secTv;

    public Context context;
    public CountDownTimer2 countdownTimer;
    public CountDownListener countDownListener;

    /**
     * Returns this for chaining; the listener must be set before onFinish runs, which calls it
     * unconditionally.
     */
    public CountDownView setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
        return this;
    }

    public CountDownView(Context context) {
        super(context);
        init(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflation attaches the layout to this view; binding has to follow so the three TextView
        // fields are filled before setupTimer.
        View contentView = inflate(context, R.layout.view_countdown, this);
        ButterKnife.bind(this, contentView);
    }

    /**
     * Replaces countdownTimer without calling cancel on the one it held; call cancel first to stop
     * an earlier timer.
     */
    public void setupTimer(long countDown) {
        countdownTimer = new CountDownTimer2(countDown) {
            @Override
            public void onTick(long tickTime) {
                // The Triple's first, second and third values go to the hour, minute and second
                // fields in that order.
                Triple<String, String, String> time = DateUtils.formatDuration(tickTime);
                hourTv.setText(time.getFirst());
                minTv.setText(time.getSecond());
                secTv.setText(time.getThird());
            }

            @Override
            public void onFinish() {
                CountDownView.this.cancel();
                // Only the seconds field is overwritten here; hours and minutes keep the text from
                // the last tick.
                secTv.setText(R.string.double_zero);
                countDownListener.onCountDownEnd();
            }
        };
        countdownTimer.start();
    }

    public CountDownTimer2 getCountdownTimer() {
        return countdownTimer;
    }

    public void cancel() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    public interface CountDownListener {
        void onCountDownEnd();
    }
}
