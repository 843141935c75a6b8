/*
 * A section header for a timed-sale category group that shows the session time and a live
 * countdown text. Each bind picks orange or green styling, cancels any earlier timer and starts a
 * new CountDownTimer2. When SkuSectionListAdapter is the adapter, the seconds it reports as
 * elapsed are taken off the start. The timer is also cancelled when the item view leaves the
 * window. When it finishes it shows zeros and, if the activity info says so, posts a refresh
 * event.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import kotlin.Triple;

import me.ele.wp.common.commonutils.EventBusHolder;
import me.ele.yc.views.SectionAdapter;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseSectionViewHolder;
import me.ele.youcai.restaurant.model.SecKillCategoryGroup;
import me.ele.youcai.restaurant.model.Sku;
import me.ele.youcai.restaurant.model.VegetableCategory;
import me.ele.youcai.restaurant.utils.CountDownTimer2;
import me.ele.youcai.restaurant.utils.DateUtils;

public class SecKillActivitySectionHeaderViewHolder extends BaseSectionViewHolder {

    @BindView(R.id.tv_count_down)
    public TextView countDownTv;
    @BindView(R.id.tv_session)
    public TextView sessionTv;

    public CountDownTimer2 countDownTimer;
    public Sku.DimSkuActDTO skuActivityInfo;
    public SkuSectionListAdapter secKillTimer;
    public Triple<String, String, String> countDownParts;

    public SecKillActivitySectionHeaderViewHolder(ViewGroup parent) {
        super(parent);
        // Makes this holder reachable from its item view through getTag.
        itemView.setTag(this);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops ticks from updating a view that is no longer on screen; the reference
                // stays, and the next bind cancels it again harmlessly.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.header_seckill_section;
    }

    @Override
    public void bind(SectionAdapter adapter, int sectionIndex, VegetableCategory item) {
        super.bind(adapter, sectionIndex, item);
        SecKillCategoryGroup entry = (SecKillCategoryGroup) item;
        skuActivityInfo = entry.getSkuActivityInfo();
        // Orange when isDistanceStartWorking is false, green when it is true; the background and
        // text color change together.
        if (!skuActivityInfo.isDistanceStartWorking()) {
            sessionTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_seckill_session_orange));
            sessionTv.setTextColor(ContextCompat.getColor(context, R.color.color_primary));
            countDownTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_seckill_countdown_gradient_orange));
        } else {
            sessionTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_seckill_session_green));
            sessionTv.setTextColor(ContextCompat.getColor(context, R.color.color_green));
            countDownTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_seckill_countdown_green));
        }

        sessionTv.setText(context.getString(R.string.session_time, skuActivityInfo.getSessionTime()));
        // Any other adapter type clears the reference, so the countdown then starts from the full
        // value.
        if (adapter instanceof SkuSectionListAdapter) {
            secKillTimer = (SkuSectionListAdapter) adapter;
        } else {
            secKillTimer = null;
        }
        // A recycled holder would otherwise keep two timers writing into the same TextView.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // E.g. 3600 countdown seconds with 120 elapsed on the adapter gives a timer starting at
        // 3480.
        countDownTimer = new CountDownTimer2(skuActivityInfo.getCountDownSeconds() - (secKillTimer != null ? secKillTimer.getElapsedSeconds() : 0)) {
            @Override
            public void onTick(long seconds) {
                // formatDuration's three parts fill the three placeholders of the chosen string.
                countDownParts = DateUtils.formatDuration(seconds);
                countDownTv.setText(context.getString(skuActivityInfo.isDistanceEndWorking() ? R.string.distance_end_time : R.string
                        .distance_start_time, countDownParts.getFirst(), countDownParts.getSecond(), countDownParts.getThird()));
            }

            @Override
            public void onFinish() {
                countDownTv.setText(context.getString(skuActivityInfo.isDistanceEndWorking() ? R.string.distance_end_time : R.string
                        .distance_start_time, "00", "00", "00"));
                // Dropping the finished timer means the next bind has nothing to cancel.
                countDownTimer = null;
                if (skuActivityInfo.isCountDownWorking()) {
                    EventBusHolder.EventBusUtils.post(new SkuListActivity.RefreshEvent());
                }
            }
        };
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Lets a caller set the countdown text from parts it has already computed; bind must have run
     * first so that skuActivityInfo is set.
     */
    public void updateCountDown(Triple<String, String, String> countDownParts) {
        countDownTv.setText(context.getString(skuActivityInfo.isDistanceEndWorking() ? R.string.distance_end_time : R.string
                .distance_start_time, countDownParts.getFirst(), countDownParts.getSecond(), countDownParts.getThird()));
    }
}
