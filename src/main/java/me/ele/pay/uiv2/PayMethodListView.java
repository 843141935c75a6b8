/*
 * Builds the list of payment options for one order and passes selections up to a listener. show
 * filters the order's options, reports a default choice, then fills a fixed top card and a
 * container of further cards. Collapsed options stay hidden behind a show-more control until it is
 * tapped. Cards call back onSelectPayMethod here, which updates the shared uiSelected flags and
 * refreshes every card before forwarding. enableBalance and disableBalance rewrite account-pay
 * validity and refresh the cards; both iterate paymentTypes, so show must run first.
 */
package me.ele.pay.uiv2;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.pay.PayTracker;
import me.ele.pay.model.OrderQueryResult;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PayMethodInfo;
import me.ele.pay.model.PayOption;
import me.ele.pay.net.CurrencyUtil;
import me.ele.pay.ui.R2;

public class PayMethodListView extends LinearLayout implements PayMethodSelectListener {

    private PayEntry payEntry;

    private PayMethodInfoView topPayCard;

    private LinearLayout othersPayCard;

    private TextView showOthersView;

    /**
     * Filtered options from the last show; null before the first show.
     */
    private List<PayOption> paymentTypes;

    /**
     * Every bound card, with the top card first. Folded cards inserted later are added here too,
     * so refreshes reach them.
     */
    private List<PayMethodInfoView> payMethodViews = new ArrayList<PayMethodInfoView>();

    private PayMethodSelectListener selectListener;

    /**
     * Promotion chosen across all cards, or null. Each card receives it on bind and on refresh.
     */
    private PayMethodInfo selectedPayMethod;

    private boolean balanceEnabled;

    private long balanceAmount;

    private boolean hasDiscount;

    /**
     * Order total after the CurrencyUtil conversion, kept so that disableBalance can recheck
     * account amounts.
     */
    private long orderTotalAmount;

    public PayMethodListView(Context context) {
        this(context, null);
    }

    public PayMethodListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayMethodListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so show must not run before this.
        this.topPayCard = (PayMethodInfoView) findViewById(R2.ViewIds.pay_top_pay_card);
        this.othersPayCard = (LinearLayout) findViewById(R2.ViewIds.pay_others_pay_card);
        this.showOthersView = (TextView) findViewById(R2.ViewIds.pay_action_show_others);
        this.topPayCard.setOnSelectPayMethodListener(this);
    }

    public void show(PayEntry payEntry, OrderQueryResult orderInfo) {
        this.payEntry = payEntry;
        // Clearing the old selection and cards first keeps a re-query from leaving stale views or
        // a stale promotion.
        this.selectedPayMethod = null;

        this.topPayCard.clearPromotions();
        this.payMethodViews.clear();
        this.othersPayCard.removeAllViews();
        this.paymentTypes = filterPayMethods(orderInfo);

        // Reports the default before any card is created and before hasDiscount is recomputed.
        selectDefaultPayMethod(paymentTypes);

        // Computed before filling, so each card binds with the current value.
        this.hasDiscount = hasDiscountedMethod(paymentTypes);

        if (hasFoldedMethod(paymentTypes)) {
            fillWithFold(paymentTypes);
        } else {
            fillWithoutFold(paymentTypes);
        }
    }

    private List<PayOption> filterPayMethods(OrderQueryResult orderInfo) {
        this.paymentTypes = new ArrayList<>();
        long ptAmount = CurrencyUtil.toTenThousandUnits(orderInfo.getTotalAmount());
        this.orderTotalAmount = ptAmount;
        // Example: with a converted total of 250000, an account option holding 100000 is listed
        // but marked invalid. One holding 300000 is listed and valid, and one holding 0 is left
        // out. Options with no pay code are skipped. setInvalid changes the order's own PayOption
        // objects.
        for (PayOption pm : orderInfo.getPayOptions()) {
            if (pm.getPayCode() == null)
                continue;
            if (pm.isAccountPay()) {
                if (pm.getAcctAmount() > 0) {
                    this.paymentTypes.add(pm);
                }
                if (pm.getAcctAmount() < ptAmount) {
                    pm.setInvalid(true);
                }
            } else {
                this.paymentTypes.add(pm);
            }
        }

        return this.paymentTypes;
    }

    void setOnSelectPayMethodListener(PayMethodSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    private void fillWithoutFold(List<PayOption> paymentTypes) {
        this.showOthersView.setVisibility(View.GONE);

        for (PayOption payMethod : paymentTypes) {
            // An empty payMethodViews marks the first option, which goes to the fixed top card.
            // Every later option gets a new card in the others container.
            if (payMethodViews.isEmpty()) {
                this.topPayCard.bind(payEntry, payMethod, hasDiscount, balanceEnabled, balanceAmount, selectedPayMethod);
                payMethodViews.add(topPayCard);
            } else {
                addOtherView(createPayMethodView(payMethod));
            }
        }
    }

    private void addOtherView(PayMethodInfoView view) {
        this.payMethodViews.add(view);
        this.othersPayCard.addView(view);
    }

    private void addOtherViewAt(PayMethodInfoView view, int position) {
        this.payMethodViews.add(view);
        this.othersPayCard.addView(view, position - 1);
    }

    private void fillWithFold(final List<PayOption> paymentTypes) {
        for (PayOption payMethod : paymentTypes) {
            // Collapsed options are skipped here and added only when show-more is tapped.
            if (payMethod.isCollapsed())
                continue;

            if (payMethodViews.isEmpty()) {
                this.topPayCard.bind(payEntry, payMethod, hasDiscount, balanceEnabled, balanceAmount, selectedPayMethod);
                payMethodViews.add(topPayCard);
            } else {
                addOtherView(createPayMethodView(payMethod));
            }
        }

        Map<String, String> params = new HashMap<>(3);
        params.put("user_id", payEntry.getUserId());
        params.put("merchant_id", payEntry.getMerchantId());

        PayTracker.trackExposure(showOthersView, "Page_Cashier_exposure-show_more_payment", params, "a2ogi.12834840.payment.1");
        this.showOthersView.setVisibility(View.VISIBLE);
        this.showOthersView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> params = new HashMap<>(3);
                params.put("user_id", payEntry.getUserId());
                params.put("merchant_id", payEntry.getMerchantId());

                PayTracker.trackControlClick("Page_Cashier", "button-click_more_payment", params, "a2ogi.12834840.payment.1");
                // The control is hidden on tap, so the folded cards are inserted only once.
                showOthersView.setVisibility(GONE);
                insertFoldedViews(paymentTypes);
            }
        });
    }

    /**
     * Each collapsed option goes in at its list index minus one, because the top card takes index
     * 0. Example: for [A, B, C collapsed, D], the container holds [B, D]; C at index 2 goes to
     * position 1, giving [B, C, D].
     */
    void insertFoldedViews(List<PayOption> paymentTypes) {
        int count = paymentTypes.size();
        for (int i = 0; i < count; i++) {
            PayOption payMethod = paymentTypes.get(i);
            if (payMethod.isCollapsed()) {
                addOtherViewAt(createPayMethodView(payMethod), i);
            }
        }
    }

    private PayMethodInfoView createPayMethodView(PayOption payMethod) {
        PayMethodInfoView payView = new PayMethodInfoView(getContext());
        payView.setOrientation(LinearLayout.VERTICAL);
        payView.bind(payEntry, payMethod, hasDiscount, balanceEnabled, balanceAmount, selectedPayMethod);
        payView.setOnSelectPayMethodListener(this);
        return payView;
    }

    private boolean hasFoldedMethod(List<PayOption> paymentTypes) {
        for (PayOption pm : paymentTypes) {
            if (pm.isCollapsed()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasDiscountedMethod(List<PayOption> paymentTypes) {
        for (PayOption po : paymentTypes) {
            if (po.getPaidBalance() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * An option already flagged uiSelected wins, even if it is unavailable. Otherwise the first
     * available option is flagged and reported, and if none is available nothing is reported. The
     * call goes straight to selectListener, so selectedPayMethod stays null.
     */
    private void selectDefaultPayMethod(List<PayOption> paymentTypes) {
        if (paymentTypes.isEmpty())
            return;

        PayOption firstAvailable = null;
        for (PayOption payOption : paymentTypes) {
            if (payOption.isUiSelected()) {
                selectListener.onSelectPayMethod(payOption, null);
                return;
            }
            if (!payOption.isUnavailable() && firstAvailable == null) {
                firstAvailable = payOption;
            }
        }
        if (firstAvailable != null) {
            firstAvailable.setUiSelected(true);
            selectListener.onSelectPayMethod(firstAvailable, null);
        }
    }

    public List<PayOption> getPaymentTypes() {
        return paymentTypes;
    }

    /**
     * While balance is enabled, every account-pay option is marked invalid whatever its amount.
     * The cards then redraw with the value passed in.
     */
    public void enableBalance(long balanceAmount) {
        this.balanceAmount = balanceAmount;
        this.balanceEnabled = true;
        for (PayOption pm : paymentTypes) {
            if (pm.isAccountPay()) {
                pm.setInvalid(balanceEnabled);
            }
        }
        for (PayMethodInfoView payMethodInfoView : payMethodViews) {
            payMethodInfoView.refreshPromotion(hasDiscount, balanceEnabled, this.balanceAmount, selectedPayMethod);
        }
    }

    /**
     * Mirror of enableBalance: account-pay options become valid again unless their amount is
     * below the order total, and the amount drops to zero.
     */
    public void disableBalance() {
        this.balanceEnabled = false;
        this.balanceAmount = 0L;
        for (PayOption pm : paymentTypes) {
            if (pm.isAccountPay()) {
                pm.setInvalid(pm.getAcctAmount() < orderTotalAmount);
            }
        }
        for (PayMethodInfoView payMethodInfoView : payMethodViews) {
            payMethodInfoView.refreshPromotion(hasDiscount, balanceEnabled, this.balanceAmount, selectedPayMethod);
        }
    }

    @Override
    public void onSelectPayMethod(PayOption payMethod, PayMethodInfo selectedPayMethod) {
        // Every uiSelected flag is cleared, then the option is flagged only when no promotion is
        // chosen. Picking a promotion therefore leaves no option flagged.
        this.selectedPayMethod = selectedPayMethod;
        for (PayOption pm : paymentTypes) {
            pm.setUiSelected(false);
        }
        if (selectedPayMethod == null) {
            payMethod.setUiSelected(true);
        }
        // All cards are refreshed, not only the tapped one, so each sees the new selection.
        for (PayMethodInfoView payMethodInfoView : payMethodViews) {
            payMethodInfoView.refreshPromotion(hasDiscount, balanceEnabled, balanceAmount, this.selectedPayMethod);
        }
        this.selectListener.onSelectPayMethod(payMethod, selectedPayMethod);
    }
}
