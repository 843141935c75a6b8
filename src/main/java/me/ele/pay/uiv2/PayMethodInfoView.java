/*
 * Renders one row of the cashier's payment method list: icon, title, a subtitle or marketing tags,
 * a checkbox or status text, and an expandable list of bank promotions. bind fills every view from
 * a PayOption and must run before any click or refreshPromotion, which read the stored payOption
 * and payEntry. Tapping the row sends a tracking event and hands the option to the
 * PayMethodSelectListener. Tapping the promotion indicator toggles a container of
 * PromotionBankView rows, built lazily on first expansion and marked checked against the selected
 * PayMethodInfo.
 */
package me.ele.pay.uiv2;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import me.ele.pay.PayTracker;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PayMethodInfo;
import me.ele.pay.model.PayOption;
import me.ele.pay.ui.R2;
import me.ele.pay.ui.util.DensityUtils;
import me.ele.pay.ui.util.TextFormats;
import me.ele.pay.ui.util.TimeFormat;
import me.ele.pay.ui.view.RoundedBackgroundSpan;

public class PayMethodInfoView extends LinearLayout implements View.OnClickListener {

    private ImageView icon;
    private View container;
    private TextView nameView;
    private TextView extraTitle;
    private View divider;
    private TextView messageView;
    private CheckBox checkBox;
    private TextView statusView;

    private PayOption payOption;

    private PayMethodSelectListener selectListener;

    private TextView promotionIndicator;
    private LinearLayout promotionContainer;
    private PayEntry payEntry;

    public PayMethodInfoView(Context context) {
        this(context, null);
    }

    public PayMethodInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayMethodInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R2.LayoutIds.pay_v2_paymethod_info_view_layout, this);
        container = findViewById(R2.ViewIds.pay_method_container);
        divider = findViewById(R2.ViewIds.title_divider);
        extraTitle = (TextView) findViewById(R2.ViewIds.pay_method_extra_title);
        icon = (ImageView) findViewById(R2.ViewIds.online_paymethod_icon);
        nameView = (TextView) findViewById(R2.ViewIds.online_paymethod_name);
        messageView = (TextView) findViewById(R2.ViewIds.online_paymethod_message);
        statusView = (TextView) findViewById(R2.ViewIds.pay_method_status);
        checkBox = (CheckBox) findViewById(R2.ViewIds.online_paymethod_checkbox);
        container.setOnClickListener(this);
        promotionIndicator = (TextView) findViewById(R2.ViewIds.promotion_activity_indicator);
        promotionIndicator.setOnClickListener(this);
        promotionContainer = (LinearLayout) findViewById(R2.ViewIds.bank_promotion_activity_container);
    }


    /**
     * 绑定支付方式
     *
     * @param payEntry 收银台的入参
     * @param payOption 当前行的支付方式
     * @param walletLocked 钱包已锁定
     * @param walletUnlockCountDown 钱包锁定解锁剩余时间 ms
     * @param checkedPaymethodInfo 选中的营销信息
     */
    public void bind(PayEntry payEntry, PayOption payOption, boolean checked,
                     boolean walletLocked, long walletUnlockCountDown, PayMethodInfo checkedPaymethodInfo) {
        this.payEntry = payEntry;
        this.payOption = payOption;
        // An unavailable option disables the row container, so it no longer receives the selection
        // click.
        container.setEnabled(!payOption.isUnavailable());
        // The extra title and its divider are always shown or hidden together.
        if (TextUtils.isEmpty(payOption.getPayCodeTips())) {
            extraTitle.setVisibility(GONE);
            divider.setVisibility(GONE);
        } else {
            extraTitle.setText(payOption.getPayCodeTips());
            extraTitle.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(payOption.getPromotionTips())
            || payOption.isUnavailable()) {
            // 营销活动提示，当PayOption处于不可选中状态时，需隐藏
            promotionIndicator.setVisibility(GONE);
        } else {
            promotionIndicator.setText(payOption.getPromotionTips());
            promotionIndicator.setVisibility(VISIBLE);
        }
        nameView.setText(payOption.getPayCodeTitle());
        // A non-empty linked account replaces the title with a fixed Alipay passwordless-payment
        // title that includes the account.
        if (!TextUtils.isEmpty(payOption.getAlipayAccount())) {
            nameView.setText(String.format("支付宝免密支付 (%s)", payOption.getAlipayAccount()));
        }

        CharSequence subtitle = buildSubtitle(payOption);
        // When there is a subtitle the name shrinks to 14 sp; when there is none the subtitle view
        // is hidden.
        if (!TextUtils.isEmpty(subtitle)) {
            messageView.setVisibility(VISIBLE);
            messageView.setText(subtitle);
            messageView.setTextColor(getSubtitleColor(payOption, getContext()));
            nameView.setTextSize(14);
        } else {
            messageView.setVisibility(GONE);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16);
        }

        checkBox.setChecked(payOption.isUiSelected());

        // Unavailable rows draw both texts in semi-transparent black and use the disabled icon.
        // Available rows restore only the title colour; the subtitle keeps the colour set above.
        if (payOption.isUnavailable()) {
            nameView.setTextColor(Color.parseColor("#4D000000"));
            messageView.setTextColor(Color.parseColor("#4D000000"));
            icon.setImageResource(payOption.getPayCode().getIconDisabled());
        } else {
            nameView.setTextColor(getResources().getColor(R2.ColorIds.pay_text_black));
            icon.setImageResource(payOption.getPayCode().getIcon());
        }
        // A locked wallet replaces the checkbox with status text, adding the formatted remaining
        // time when the countdown is positive. Otherwise a checked option with a positive UI pay
        // amount shows the status view instead of the checkbox.
        if (walletLocked) {
            statusView.setVisibility(VISIBLE);
            if (walletUnlockCountDown > 0) {
                statusView.setText(getContext().getString(R2.StringIds.pay_eleme_locked_with_time, TimeFormat.formatCountdown(walletUnlockCountDown)));
            } else {
                statusView.setText(getContext().getString(R2.StringIds.pay_eleme_locked));
            }
            checkBox.setVisibility(GONE);
        } else {
            if (checked && payOption.getUiPayAmount() > 0) {
                statusView.setVisibility(VISIBLE);
                checkBox.setVisibility(GONE);
            } else {
                statusView.setVisibility(GONE);
                checkBox.setVisibility(VISIBLE);
            }
        }
        // Only promotion rows created by an earlier expansion are updated; if the list was never
        // expanded, the container is empty.
        int count = promotionContainer.getChildCount();
        // 更新营销活动选中状态
        for (int i = 0; i < count; i++) {
            View v = promotionContainer.getChildAt(i);
            if (v instanceof PromotionBankView) {
                ((PromotionBankView) v).updateChecked(checkedPaymethodInfo);
            }
        }
    }

    /**
     * 刷新PaymethodInfoView中营销信息的checked状态
     *
     * @param checkedPaymethodInfo 选中的营销信息
     */
    void refreshPromotion(boolean checked, boolean walletLocked, long walletUnlockCountDown,
                          PayMethodInfo checkedPaymethodInfo) {
        // Lighter than bind: only the checkbox and the promotion checked states change, using the
        // payOption stored by the last bind.
        checkBox.setChecked(payOption.isUiSelected());
        int count = promotionContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = promotionContainer.getChildAt(i);
            if (v instanceof PromotionBankView) {
                ((PromotionBankView) v).updateChecked(checkedPaymethodInfo);
            }
        }
    }

    void setOnSelectPayMethodListener(PayMethodSelectListener listener) {
        this.selectListener = listener;
    }

    // 生成支付方式的标题构造
    private CharSequence buildSubtitle(PayOption payOption) {
        // Priority order: account pay shows the balance from TextFormats.formatMoney, plus " | "
        // and the description when there is one. Next come the marketing tags, then the marketing
        // description, then the pay code description.
        if (payOption.isAccountPay()) {
            String balance = String.format("可用 ￥%s", TextFormats.formatMoney(payOption.getAcctAmount()));
            if (!TextUtils.isEmpty(payOption.getPayCodeDesc())) {
                balance += " | " + payOption.getPayCodeDesc();
            }
            return balance;
        }

        if (payOption.hasMarketingInfo()) {
            return buildTagSpans(payOption);
        }

        // 以下为公共逻辑
        if (!TextUtils.isEmpty(payOption.getMarketingDesc())) {
            return payOption.getMarketingDesc();
        }
        return payOption.getPayCodeDesc();
    }

    // 生成营销信息的 Tag
    private CharSequence buildTagSpans(PayOption payOption) {
        // The tags are joined end to end into one string, and the loop walks the same array in the
        // same order, so each span covers exactly its own description. Example: "AB" and "C" give
        // "ABC" with spans [0,2) and [2,3).
        SpannableString text = new SpannableString(TextUtils.join("", payOption.getMarketingInfoArray()));
        Context context = getContext();
        float tagHorizontalPadding = DensityUtils.dpToPx(context, 3);
        float tagMargin = DensityUtils.dpToPx(context, 1);
        float tagVerticalPadding = DensityUtils.dpToPx(context, 1);
        float tagRadius = DensityUtils.dpToPx(context, 1);
        int tagStart = 0;
        int tagEnd;
        for (PayOption.MarketingInfo info : payOption.getMarketingInfoArray()) {
            tagEnd = tagStart + info.getDesc().length();
            // Tags without a colour get no span and show as plain text. An unparseable colour
            // string makes Color.parseColor throw IllegalArgumentException out of bind.
            if (!TextUtils.isEmpty(info.getColor())) {
                int color = Color.parseColor(info.getColor());
                // The background and border share the tag colour, and the text is white.
                RoundedBackgroundSpan backgroundSpan = new RoundedBackgroundSpan(color, Color.WHITE, color, tagHorizontalPadding,
                        tagMargin, tagMargin, tagVerticalPadding, tagRadius);
                text.setSpan(backgroundSpan, tagStart, tagEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tagStart = tagEnd;
        }

        // The negative leading margin shifts every line left by one tag margin, offsetting the
        // left margin that the first tag's span adds before its rectangle.
        LeadingMarginSpan marginSpan = new LeadingMarginSpan.Standard(-(int) tagMargin, -(int) tagMargin);
        text.setSpan(marginSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    private int getSubtitleColor(PayOption payOption, Context context) {
        int colorId;
        // The marketing colour applies only when buildSubtitle took the tag branch; account-pay
        // rows stay gray even if they carry marketing info.
        if (!payOption.isAccountPay() && payOption.hasMarketingInfo()) {
            colorId = R2.ColorIds.pay_method_text_marketing;
        } else {
            colorId = R2.ColorIds.pay_text_gray;
        }
        return context.getResources().getColor(colorId);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // selectListener is used without a null check, so setOnSelectPayMethodListener must be
        // called before the row can be clicked. Row selection passes null as the second argument.
        if (id == R2.ViewIds.pay_method_container) {
            Map<String, Object> trackParams = new HashMap<>();
            trackParams.put("pay_type", payOption.getPayCode());
            PayTracker.trackPageEvent("1476", trackParams);
            selectListener.onSelectPayMethod(payOption, null);
        }else if(id == R2.ViewIds.promotion_activity_indicator){
            // Tracks the click with the user and merchant ids from the PayEntry stored by bind,
            // then toggles the list based on its current visibility.
            Map<String,String> args = new HashMap<>(3);
            args.put("user_id", payEntry.getUserId());
            args.put("merchant_id", payEntry.getMerchantId());
            PayTracker.trackControlClick("Page_Cashier", "button-click_more_bankpayment",args, "a2ogi.12834840.payment.1");
            setPromotionExpanded(promotionContainer.getVisibility()!=VISIBLE);
        }
    }

    /**
     * Removing the children makes setPromotionExpanded rebuild them from the current payOption the
     * next time the list expands.
     */
    void clearPromotions() {
        promotionContainer.removeAllViews();
        if (promotionContainer.getVisibility() == VISIBLE) {
            setPromotionExpanded(false);
        }
    }

    private void setPromotionExpanded(boolean expanded) {
        if (!expanded) {
            promotionIndicator.setCompoundDrawablesWithIntrinsicBounds(0, 0, R2.DrawableIds.pay_method_list_arrow_down, 0);
            promotionContainer.setVisibility(GONE);
            return;
        }
        promotionContainer.setVisibility(VISIBLE);
        promotionIndicator.setCompoundDrawablesWithIntrinsicBounds(0, 0, R2.DrawableIds.pay_method_list_arrow_up, 0);
        // Children are built only when the container is empty, so rebuilding the list requires
        // clearPromotions first.
        if (promotionContainer.getChildCount() > 0) {
            // 如果已经添加过子View，则无需再添加
            return;
        }
        for (PayMethodInfo promotion : payOption.getPromotionInfoList()) {
            PromotionBankView promotionBankView = new PromotionBankView(getContext());
            promotionBankView.setOrientation(HORIZONTAL);
            promotionBankView.setGravity(Gravity.CENTER_VERTICAL);
            // Each promotion row receives this row's current select listener and is bound against
            // the same payOption.
            promotionBankView.setOnSelectPayMethodListener(selectListener);
            promotionBankView.bind(payOption, promotion);
            promotionContainer.addView(promotionBankView);
        }
    }
}
