/*
 * Builds and maintains the cashier page's payment-method list from an order query result.
 * bindPayModel runs once per controller: it filters and orders the options, fills the list,
 * selects a default and decides whether the method container and the show-more button are visible.
 * A collapsed-state flag on the result decides whether collapsed options are hidden behind that
 * button; tapping it or an order timeout clears the flag and rebuilds the list. Selection changes
 * come back through onChanged and reach the OnMethodsChangedListener unless an unavailable option
 * had to be deselected.
 */
package me.ele.pay.ui.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.pay.PayTracker;
import me.ele.pay.model.OrderQueryResult;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PayOption;
import me.ele.pay.model.PayRequest;
import me.ele.pay.net.CurrencyUtil;
import me.ele.pay.ui.R2;
import me.ele.pay.ui.view.DividerItemDecoration2;
import me.ele.pay.ui.view.PayMethodListView;
import me.ele.pay.ui.view.PayMethodViewHolder;

public class PayMethodController extends BaseController implements View.OnClickListener, PayMethodListView.OnChangedListener {

    public void reset() {
    }

    public interface OnMethodsChangedListener {
        void onMethodsChanged(PayMethodController source);
    }

    private View dividerView;
    private View thirdpartyContainer;
    private PayMethodListView methodListView;
    private View showMethodsButton;
    private TextView promotionView;

    /**
     * Options kept by loadPayMethods, with unavailable account payments at the end; the rows shown
     * are filtered from this list.
     */
    private List<PayOption> availableMethods;
    /**
     * Set by the first bindPayModel call and not replaced afterwards, since later calls return
     * early.
     */
    private OrderQueryResult payModel;
    private OnMethodsChangedListener listener;
    private PayEntry payEntry;

    public PayMethodController(Context context, View rootView,PayEntry payEntry) {
        super(context);
        this.payEntry=payEntry;
        thirdpartyContainer = rootView.findViewById(R2.ViewIds.pay_thirdparty);
        methodListView = (PayMethodListView) rootView.findViewById(R2.ViewIds.pay_methods_thirdparty);
        showMethodsButton = rootView.findViewById(R2.ViewIds.show_thirdparty_pay_methods);
        dividerView = rootView.findViewById(R2.ViewIds.show_thirdparty_pay_methods_divider);
        promotionView = (TextView) rootView.findViewById(R2.ViewIds.promotion);
        methodListView.addItemDecoration(
            new DividerItemDecoration2(context.getResources().getDrawable(R2.DrawableIds.pay_divider)));
        showMethodsButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clearing the collapsed flag first makes refreshMethodList include every option; the
        // button and divider are hidden because nothing is left behind them.
        if (v.getId() == R2.ViewIds.show_thirdparty_pay_methods) {
            payModel.setUiStateHideCollapsed(false);
            showContainer();
            hideThirdparty();

            refreshMethodList();
            Map<String, String> map = new HashMap<>(3);
            map.put("user_id", payEntry.getUserId());
            map.put("merchant_id",payEntry.getMerchantId());
            PayTracker.trackControlClick("Page_Cashier","button-click_more_payment",map,"a2ogi.12834840.payment.1");
        }
    }

    /**
     * True only while the result is in its collapsed state and at least one option is not
     * collapsed; an empty list gives false.
     */
    public boolean isThirdpartyAvailable() {
        return !allDisabled(availableMethods) && payModel.isUiStateHideCollapsed();
    }

    /**
     * On timeout the list is forced open, the view holder receives the lock time, visibility is
     * recomputed and every row is selected.
     */
    public void onOrderTimeout(long lockedTime) {
        payModel.setUiStateHideCollapsed(false);
        PayMethodViewHolder.setLockedTime(lockedTime);
        refreshMethodList();
        updateVisibility();
        methodListView.selectAll();
    }

    public void deselectAll() {
        methodListView.deselectAll();
    }
    public void setPayEntry(PayEntry payEntry){
        this.payEntry=payEntry;
    }
    public void bindPayModel(OrderQueryResult payModel) {
        // Repeat calls are ignored; the steps below depend on their order, as refreshMethodList
        // and updateVisibility read the options loadPayMethods builds.
        if (this.payModel != null) {
            return;
        }

        this.payModel = payModel;
        methodListView.setOnChangedListener(this);
        loadPayMethods(payModel);
        showPromotion();
        refreshMethodList();
        selectDefaultIfEmpty();
        updateVisibility();
        Map<String,String>map=new HashMap<>(3);
        map.put("user_id",payEntry.getUserId());
        map.put("merchant_id",payEntry.getMerchantId());
        PayTracker.trackExposure(showMethodsButton,"Page_Cashier_exposure-show_more_payment",map,"a2ogi.12834840.payment.1");

    }

    // account payments are kept only when their balance covers the order; unavailable ones go last
    private void loadPayMethods(OrderQueryResult payModel) {
        availableMethods = new ArrayList<>();
        List<PayOption> unavailableMethods = new ArrayList();

        for (PayOption option : payModel.getPayCodeInfoList()) {
            // Options without a pay code are dropped.
            if (option.getPayCode()==null) {
                continue;
            }
            // Example: with a converted total of 1500, an account option holding 2000 is kept,
            // while one holding 1000 falls to the next check and is dropped.
            if (option.isAccountPay()
                    && option.getAcctAmount() >= CurrencyUtil.toTenThousandUnits(payModel.getTotalAmount())) {
                if (option.isUnavailable()) {
                    unavailableMethods.add(option);
                } else {
                    availableMethods.add(option);
                }
                continue;
            }
            if (option.isAccountPay()) {
                continue;
            }
            // A non-account option is kept in its original position whatever its availability
            // flag.
            availableMethods.add(option);
        }
        if (unavailableMethods.size() != 0) {
            availableMethods.addAll(unavailableMethods);
        }
    }

    private void updateVisibility() {
        boolean thirdpartyAvailable = isThirdpartyAvailable();

        // The button and divider show only when options exist, the collapsed state is active and
        // at least one option is collapsed.
        if (availableMethods.isEmpty() || !thirdpartyAvailable || !hasEnabled(availableMethods)) {
            hideThirdparty();
        } else {
            showThirdparty();
        }

        // The container is hidden when no option survived loading, or when the collapsed state is
        // active and every option is collapsed.
        if (availableMethods.isEmpty() || (thirdpartyAvailable && allDisabled(availableMethods))) {
            hideContainer();
        } else {
            showContainer();
        }
    }

    private void showThirdparty() {
        showMethodsButton.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
    }

    private void hideThirdparty() {
        showMethodsButton.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
    }

    private long getOrderAmount() {
        return CurrencyUtil.toTenThousandUnits(payModel.getTotalAmount());
    }

    /**
     * While the collapsed state is active, collapsed options are left out, so four options with
     * one collapsed show three rows until the button is tapped; availableMethods itself is not
     * changed.
     */
    private void refreshMethodList() {

        List<PayOption> options = new ArrayList();
        boolean thirdpartyAvailable = isThirdpartyAvailable();
        for (PayOption option : availableMethods) {
            if(thirdpartyAvailable && option.isCollapsed()) {
                continue;
            }
            options.add(option);
        }

        methodListView.setPayMethods(options, 0, false);
    }

    private void showPromotion() {
        promotionView.setText(payModel.getShowMsg());
    }

    private void showContainer() {
        thirdpartyContainer.setVisibility(View.VISIBLE);
    }

    private void hideContainer() {
        thirdpartyContainer.setVisibility(View.GONE);
    }

    /**
     * Checks the collapsed flag: true when every option is collapsed, including for an empty list.
     */
    private boolean allDisabled(List<PayOption> models) {
        for (PayOption payOption : models) {
            if (!payOption.isCollapsed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True as soon as one option is collapsed; false for an empty list.
     */
    private boolean hasEnabled(List<PayOption> models) {
        for (PayOption payOption : models) {
            if (payOption.isCollapsed()) {
                return true;
            }
        }
        return false;
    }

    private void selectDefaultIfEmpty() {
        if(availableMethods.isEmpty()) {
            return;
        }
        selectDefaultMethods(availableMethods);
    }

    private List<PayOption> copyOf(List<PayOption> availableMethods) {
        List<PayOption> options = new ArrayList<>();
        options.addAll(availableMethods);
        return options;
    }

    /**
     * Does nothing when the list view already reports a selection. Otherwise every option is
     * cleared and the first one not flagged unavailable is selected, so for unavailable A followed
     * by B and C that is B. The copy holds the same option objects, so the caller's options are
     * changed too.
     */
    public void selectDefaultMethods(List<PayOption> availableMethods) {
        if (!methodListView.getSelectedPayMethods().isEmpty()) {
            return;
        }
        List<PayOption> methods = copyOf(availableMethods);
        for (PayOption method : methods) {
            method.setUiSelected(false);
        }
        for (PayOption method : methods) {
            if (!method.isUnavailable()) {
                method.setUiSelected(true);
                break;
            }
        }
        methodListView.refresh();
    }

    @Override
    public void onChanged(PayMethodListView methodListView, List<PayOption> selectedPayMethods) {
        // The listener is told only when no unavailable option was in the selection.
        if (!deselectPreviousMethod(methodListView, selectedPayMethods)) {
            listener.onMethodsChanged(this);
        }
    }

    /**
     * Deselects the first unavailable option found, reselects a default if the list view then
     * reports no selection, and returns true in that case.
     */
    public boolean deselectPreviousMethod(PayMethodListView sender, List<PayOption> methods) {
        for (PayOption method : methods) {
            if (method.isUnavailable()) {
                method.setUiSelected(false);
                selectDefaultIfEmpty();
                return true;
            }
        }

        return false;
    }

    public List<PayOption> getSelectedPayMethods() {
        return methodListView.getSelectedPayMethods();
    }

    /**
     * Joins pay code names with commas and cuts the trailing comma, so two selections give "A,B".
     */
    public void reportSelectedPayTypes() {
        String payTypes = "";
        for (PayOption option : methodListView.getSelectedPayMethods()) {
            payTypes += (option.getPayCode().name() + ",");
        }
        Map<String,String> map = new HashMap<>();
        map.put("pay_type", payTypes.substring(0, payTypes.length() - 1));
        PayTracker.trackPageEvent("1477", map);
    }

    /**
     * Only account-pay options count: returns the first selected one, or null.
     */
    public PayOption getSelectedMethod() {
        for (PayOption payOption : methodListView.getSelectedPayMethods()) {
            if(payOption.isAccountPay()){
                return payOption;
            }
        }
        return null;
    }

    /**
     * Same scan as getSelectedMethod, returning that option's pay code title instead.
     */
    public String getSelectedMethodId(){
        for(PayOption option: methodListView.getSelectedPayMethods()){
            if(option.isAccountPay()){
                return option.getPayCodeTitle();
            }
        }
        return null;
    }

    public boolean hasSelectedMethod(){
        for(PayOption option: methodListView.getSelectedPayMethods()){
            if(option.isAccountPay()){
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps the pay code of every selected option in a PayRequest.
     */
    public List<PayRequest> getSelectedPayments() {
        List<PayRequest> selectedPayments = new ArrayList<>();
        for (PayOption option : methodListView.getSelectedPayMethods()) {
            selectedPayments.add(new PayRequest(option.getPayCode()));
        }
        return selectedPayments;
    }

    public void setListener(OnMethodsChangedListener listener) {
        this.listener = listener;
    }
}
