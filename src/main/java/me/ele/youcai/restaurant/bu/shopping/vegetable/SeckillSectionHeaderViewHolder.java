/*
 * Renders the header of a seckill section in a sku list and runs its countdown. bind stores the
 * section's activity data, and startCountDown, which needs that data, colors the session and
 * countdown labels orange or green depending on isDistanceStartWorking before starting a timer
 * that rewrites the countdown label on each tick. The attach listener set up in the constructor
 * cancels the timer when the row leaves the window and restarts it on reattach, using the value
 * saved by the last tick and the detach timestamp. When the timer finishes, the header can ask the
 * whole list to refresh through the event bus.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import kotlin.Triple;

import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.bu.shopping.category.ShoppingCategoryAdapter;
import me.ele.youcai.restaurant.model.Sku;
import me.ele.youcai.restaurant.model.StoreCommenData;
import me.ele.youcai.restaurant.utils.CountDownTimer2;
import me.ele.youcai.restaurant.utils.DateUtils;

public class SeckillSectionHeaderViewHolder extends BaseViewHolder<StoreCommenData> {

    @BindView(R.id.tv_count_down)
    TextView countDownTv;
    @BindView(R.id.tv_session)
    TextView sessionTv;

    /**
     * A holder has one timer at a time: startCountDown cancels the old one before replacing it,
     * and onFinish sets it to null so the attach listener cannot restart a finished countdown.
     */
    private CountDownTimer2 countDownTimer;
    private Sku.DimSkuActDTO dimSkuAct;
    /**
     * Every tick writes this value and the reattach handler reads it. It keeps the last tick's
     * value while the view is detached because the timer is cancelled then.
     */
    private long remainingMillis;
    /**
     * Recorded on detach so that the reattach handler can subtract the time the view spent
     * off-screen.
     */
    private long detachTimeMillis;
    Triple<String, String, String> countDownParts;

    public SeckillSectionHeaderViewHolder(View itemView) {
        super(itemView);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Resume the paused countdown from the last tick's seconds, minus the time spent
                // detached.
                if (countDownTimer != null && !countDownTimer.isStarted()) {
                    countDownTimer.setSecondsInFuture(
                            remainingMillis - (System.currentTimeMillis() - detachTimeMillis)
                                    / 1000)
                            .start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                detachTimeMillis = System.currentTimeMillis();
                if (countDownTimer != null) {
                    // The timer is cancelled but the field keeps it. That lets
                    // onViewAttachedToWindow find the timer and restart it.
                    countDownTimer.cancel();
                }
            }
        });
    }

    @Override
    public void bind(StoreCommenData data) {
        // The payload must be a Sku.DimSkuActDTO; any other type throws ClassCastException here.
        this.dimSkuAct = (Sku.DimSkuActDTO) data.getData();
    }

    public void startCountDown(int skuType, final ShoppingCategoryAdapter shoppingCategoryAdapter) {
        if (!dimSkuAct.isDistanceStartWorking()) {
            sessionTv.setBackground(
                    ContextCompat.getDrawable(getContext(), R.drawable.bg_seckill_session_orange));
            sessionTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_primary));
            countDownTv.setBackground(ContextCompat
                    .getDrawable(getContext(), R.drawable.bg_seckill_countdown_gradient_orange));
        } else {
            sessionTv.setBackground(
                    ContextCompat.getDrawable(getContext(), R.drawable.bg_seckill_session_green));
            sessionTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_green));
            countDownTv.setBackground(ContextCompat
                    .getDrawable(getContext(), R.drawable.bg_seckill_countdown_green));
        }

        sessionTv.setText(getContext().getString(R.string.session_time, dimSkuAct.getSessionTime()));
        // The old timer is cancelled before a new one is made, so a recycled holder never has two
        // timers writing to the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // skuType is subtracted from the activity's countdown seconds, so 3600 seconds with
        // skuType 1 starts the timer at 3599.
        countDownTimer = new CountDownTimer2(dimSkuAct.getCountDownSeconds() - skuType) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                // formatDuration splits the remaining time into three strings, which fill the
                // three placeholders of the chosen format string.
                countDownParts = DateUtils.formatDuration(millisUntilFinished);
                // The end-time wording is used while isDistanceEndWorking is true, and the
                // start-time wording otherwise.
                countDownTv.setText(getContext().getString(
                        dimSkuAct.isDistanceEndWorking() ? R.string.distance_end_time
                                : R.string.distance_start_time, countDownParts.getFirst(),
                        countDownParts.getSecond(), countDownParts.getThird()));
            }

            @Override
            public void onFinish() {
                // The label shows all zeros in the same wording, so it does not stay frozen at the
                // last tick's value.
                countDownTv.setText(getContext().getString(
                        dimSkuAct.isDistanceEndWorking() ? R.string.distance_end_time
                                : R.string.distance_start_time, "00", "00", "00"));
                countDownTimer = null;
                // When the session state changes, ask the sku list to refresh.
                if (dimSkuAct.isCountDownWorking()) {
                    // The adapter's createdAt is updated to the current time before the refresh
                    // event is posted.
                    shoppingCategoryAdapter.createdAt = System.currentTimeMillis();
                    EventBusUtils.post(new SkuListActivity.RefreshEvent());
                }
            }
        };
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }
}
