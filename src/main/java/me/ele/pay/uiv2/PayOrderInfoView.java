/*
 * Shows the order's title, payable amount and remaining time. PayDeskView calls bind when the
 * order loads and on each selection, onTick from its countdown, and resetCountDown on timeout.
 */
package me.ele.pay.uiv2;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.ele.pay.model.OrderQueryResult;
import me.ele.pay.model.PayMethodInfo;
import me.ele.pay.net.CurrencyUtil;
import me.ele.pay.ui.R2;
import me.ele.pay.ui.util.CountdownTicker;
import me.ele.pay.ui.util.TextFormats;
import me.ele.pay.ui.util.TimeFormat;

public class PayOrderInfoView extends LinearLayout implements CountdownTicker.OnTickListener {
    public PayOrderInfoView(Context context) {
        this(context, null);
    }

    public PayOrderInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayOrderInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R2.LayoutIds.payv2_order_info_view_layout, this);

        titleView = (TextView) findViewById(R2.ViewIds.order_title);
        amountView = (TextView) findViewById(R2.ViewIds.pay_amount);
        countDownView = (TextView) findViewById(R2.ViewIds.pay_count_down);
    }
    private TextView titleView;

    private TextView amountView;

    private TextView countDownView;

    void bind(OrderQueryResult orderInfo, PayMethodInfo payMethod) {
        titleView.setText(TextFormats.truncate(orderInfo.getTitle(), 18));
        // A promotion's amount replaces the order total. Both go through the same
        // ten-thousand-unit conversion before formatting.
        long amount = payMethod != null ? CurrencyUtil.toTenThousandUnits(payMethod.getAmount()) : CurrencyUtil.toTenThousandUnits(orderInfo.getTotalAmount());
        String text = getContext().getString(R2.StringIds.pay_order_amount_format, TextFormats.formatMoney(amount));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(24, true);
        SpannableString ss = new SpannableString(text);
        // Only the first character of the formatted text gets the 24 dp size.
        ss.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountView.setText(ss);
    }

    void resetCountDown() {
        // Placeholder shown once the order has timed out.
        countDownView.setText("--:--");
    }

    @Override
    public void onTick(long ah, long millis) {
        Context context = getContext();
        countDownView.setText(context.getString(R2.StringIds.pay_timer, TimeFormat.formatCountdownPadded(millis)));

    }
}
