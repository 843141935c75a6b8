/*
 * Binds one PayOption into a row and passes row clicks to the adapter's listener. bindItem sets
 * the background, icon, title and subtitle. It also chooses which of the checkbox, the status
 * label or the insufficient-balance label shows, using the adapter's discount and balance flags
 * together with the option's own state. Marketing entries are joined into one subtitle, and each
 * entry with a valid hex color gets a rounded colored background span. The lock countdown is a
 * static value shared by every holder and read on each bind, so setLockedTime takes effect at the
 * next rebind.
 */
package me.ele.pay.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.regex.Pattern;

import me.ele.foundation.Application;
import me.ele.pay.model.PayOption;
import me.ele.pay.ui.R2;
import me.ele.pay.ui.util.DensityUtils;
import me.ele.pay.ui.util.TextFormats;
import me.ele.pay.ui.util.TimeFormat;

public class PayMethodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Shared by all rows. A positive value adds a countdown to the locked label; 0 or less shows
     * the plain locked text.
     */
    private static long lockedTime;

    private float textSizeNormal;
    private float textSizeLarge;

    /**
     * Application context used for strings and dp conversion; text colors come from the item
     * view's context instead.
     */
    private Context context = Application.getApplicationContext();
    private PayOption payMethod;
    private View itemView;
    private TextView nameView;
    private TextView messageView;
    private ImageView iconView;
    private CheckBox checkBox;
    private TextView statusView;
    private TextView balanceView;
    private OnPayMethodClickListener listener;

    /**
     * Set on each bind; it blocks clicks on account-pay rows while checks are shown.
     */
    private boolean selectionLocked;
    private PayMethodAdapter adapter;
    /**
     * Matches #RRGGBB or #AARRGGBB across the whole string, two forms Color.parseColor accepts, so
     * parsing a matched value below does not throw.
     */
    private Pattern colorPattern = Pattern.compile("#[0-9a-fA-F]{6}([0-9a-fA-F]{2})?");


    public static void setLockedTime(long time) {
        lockedTime = time;
    }

    public interface OnPayMethodClickListener {
        void onPayMethodClick(PayOption payMethod);
    }

    public PayMethodViewHolder(PayMethodAdapter adapter, View itemView, OnPayMethodClickListener listener) {
        super(itemView);
        this.adapter = adapter;
        this.listener = listener;
        this.itemView = itemView;
        this.itemView.setOnClickListener(this);
        this.nameView = (TextView) this.itemView.findViewById(R2.ViewIds.online_paymethod_name);
        this.messageView = (TextView) this.itemView.findViewById(R2.ViewIds.online_paymethod_message);
        this.iconView = (ImageView) this.itemView.findViewById(R2.ViewIds.online_paymethod_icon);
        this.checkBox = (CheckBox) this.itemView.findViewById(R2.ViewIds.online_paymethod_checkbox);
        this.statusView = (TextView) this.itemView.findViewById(R2.ViewIds.label_status);
        this.balanceView = (TextView) this.itemView.findViewById(R2.ViewIds.label_balance_not_enough);
        // The title switches between these sizes: normal when a subtitle is shown, large when the
        // row has only a title.
        this.textSizeNormal = nameView.getContext().getResources().getDimension(R2.dimen.pay_method_item_text_size_name);
        this.textSizeLarge = nameView.getContext().getResources().getDimension(R2.dimen.pay_method_item_text_size_name_large);

    }

    private float dpToPixels(int value) {
        return DensityUtils.toPixels(context, value);
    }

    public void bindItem(PayOption payMethod, boolean showChecks) {
        this.payMethod = payMethod;
        // selectionLocked and invalid use the same test: showChecks is set and the option is
        // account-pay.
        selectionLocked = showChecks && payMethod.isAccountPay();
        boolean invalid = showChecks && payMethod.isAccountPay();
        // A row looks enabled only when it is not locked, the option is available and the
        // adapter's balance is enough. If any of these fails, the row gets the disabled background
        // and icon.
        itemView.setBackgroundResource(!invalid && !payMethod.isUnavailable() && !adapter.isBalanceNotEnough()
                ? R2.resources.pay_method_background : R2.resources.pay_method_background_disabled);
        iconView.setImageResource(!invalid && !payMethod.isUnavailable() && !adapter.isBalanceNotEnough()
                ? payMethod.getPayCode().getIcon() : payMethod.getPayCode().getIconDisabled());
        nameView.setText(payMethod.getPayCodeTitle());
        // A non-empty account name replaces the plain title with a formatted title that contains
        // it.
        if (TextUtils.isEmpty(payMethod.getAlipayAccount())) {
            nameView.setText(payMethod.getPayCodeTitle());
        } else {
            nameView.setText(String.format("支付宝免密支付 (%s)", payMethod.getAlipayAccount()));
        }
        CharSequence subtitle = buildSubtitle(payMethod);
        if (!TextUtils.isEmpty(subtitle)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(subtitle);
            messageView.setTextColor(getTextColor(payMethod, itemView.getContext()));
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);
        } else {
            messageView.setVisibility(View.GONE);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLarge);
        }
        checkBox.setChecked(payMethod.isUiSelected());
        // Status precedence: locked first, then already paid under a discount, then insufficient
        // balance, else the checkbox. Exactly one of the three indicators ends up visible.
        if (invalid) {
            balanceView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            if (lockedTime > 0) {
                statusView.setText(context.getString(R2.StringIds.pay_eleme_locked_with_time, TimeFormat.formatCountdown(lockedTime)));
            } else {
                statusView.setText(context.getString(R2.StringIds.pay_eleme_locked));
            }
            checkBox.setVisibility(View.GONE);
        } else if (adapter.isDiscountApplied() && payMethod.getUiPayAmount() > 0) {
            balanceView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("已支付");
            checkBox.setVisibility(View.GONE);
        } else if (adapter.isBalanceNotEnough()) {
            balanceView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        } else {
            balanceView.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored for unavailable or locked options, and whenever the total exceeds all
        // account funds. payMethod is set by bindItem, which must run before any click.
        if (listener != null && !payMethod.isUnavailable() && !selectionLocked && !adapter.isBalanceNotEnough()) {
            listener.onPayMethodClick(payMethod);
        }
    }

    /**
     * Account-pay rows and rows without marketing info use gray; the others use the marketing
     * color.
     */
    public int getTextColor(PayOption payCode, Context context) {
        int color = payCode.isAccountPay() || !payCode.hasMarketingInfo()
                ? R2.resources.pay_text_gray : R2.resources.pay_method_text_marketing;
        return context.getResources().getColor(color);
    }

    /**
     * Account-pay rows show the available amount, plus the description after a separator.
     * Marketing rows get styled spans. Other rows prefer the marketing description and fall back
     * to the pay code description; an empty result hides the subtitle line.
     */
    private CharSequence buildSubtitle(PayOption payMethod) {
        if (payMethod.isAccountPay()) {
            String result = String.format("可用 ￥%s", TextFormats.formatMoney(payMethod.getAcctAmount()));
            if (!TextUtils.isEmpty(payMethod.getPayCodeDesc())) {
                result += (" | " + payMethod.getPayCodeDesc());
            }
            return result;
        } else if (payMethod.hasMarketingInfo()) {
            return buildSpannableText(payMethod);
        } else {
            if (!TextUtils.isEmpty(payMethod.getMarketingDesc())) {
                return payMethod.getMarketingDesc();
            } else {
                return payMethod.getPayCodeDesc();
            }
        }
    }

    /**
     * Joins the descriptions with no separator. buildSpannableText relies on this order and on
     * each entry's length to place its spans.
     */
    private CharSequence buildPlainText(PayOption payMethod) {
        StringBuilder builder = new StringBuilder();
        for (PayOption.MarketingInfo marketingInfo : payMethod.getMarketingInfoArray()) {
            builder.append(marketingInfo.getDesc());
        }
        return builder;
    }

    private CharSequence buildSpannableText(PayOption payMethod) {
        SpannableString spannable = new SpannableString(buildPlainText(payMethod));
        float hPadding = dpToPixels(3);
        float vPadding = dpToPixels(1);
        float hMargin = dpToPixels(1);
        float radius = dpToPixels(1);

        int start = 0;
        int end = 0;

        // Walks the same array to work out each entry's character range. Example: descriptions
        // "abc" and "de" give ranges [0,3) and [3,5). Entries without a valid color stay unstyled
        // but still advance the range.
        for (PayOption.MarketingInfo marketingInfo : payMethod.getMarketingInfoArray()) {
            start = end;
            end += marketingInfo.getDesc().length();
            if (isHexColor(marketingInfo.getColor())) {
                int color = Color.parseColor(marketingInfo.getColor());
                // White text over the entry's own color, with padding, margin and radius converted
                // from dp to pixels.
                spannable.setSpan(new RoundedBackgroundSpan(color, 0xFFFFFFFF, color, hPadding, vPadding, vPadding, hMargin, radius), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // fix left margin
        spannable.setSpan(new LeadingMarginSpan.Standard(-(int) (vPadding), -(int) (vPadding)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    private boolean isHexColor(String text) {
        return colorPattern.matcher(text).matches();
    }
}
