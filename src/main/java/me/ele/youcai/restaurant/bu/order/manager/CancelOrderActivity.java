/*
 * Lets the user pick a reason to cancel an order outright or, when order.canCancel() is false, to
 * request cancellation with the refund amount shown. onCreate reads the Order extra and sets the
 * title, analytics page, hint and reason list according to that mode. onSureClicked checks the
 * chosen reason and calls OrderManager. Events then drive the rest: a MessageEvent leads, directly
 * or after a confirm dialog, to submitCancelRequest. An OrderResultEvent closes the screen, posts
 * CancelOrderEvent and reports tracking.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import me.ele.omniknight.ProviderScope;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.wp.common.commonutils.StringUtils;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.Order;
import me.ele.youcai.restaurant.model.ReasonItem;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.DialogManager;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.TrackingUtils;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.ConfirmDialog;

public class CancelOrderActivity extends TrackedActivity {
    /**
     * Intent key under which start() stores the Order and onCreate reads it back as a Serializable
     * extra.
     */
    public static final String EXTRA_ORDER = "_order";

    @BindView(R.id.tv_cancel_reason)
    public ListReasonView listReasonView;

    @BindView(R.id.refund_amount)
    public View refundAmountView;

    @BindView(R.id.tv_refund_money)
    public TextView refundMoneyView;
    @Inject
    public OrderManager orderManager;

    /**
     * onSureClicked and submitCancelRequest use it without a null check; onCreate finishes the
     * screen when it is missing.
     */
    public Order order;
    /**
     * Chosen in onCreate by mode and reused as the toast text whenever no reason has been entered.
     */
    public int inputHintResId;

    /**
     * Does nothing when activity is null.
     */
    public static void start(Activity activity, Order order) {
        if (activity != null) {
            Intent intent = new Intent(activity, CancelOrderActivity.class);
            intent.putExtra(EXTRA_ORDER, order);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        order = (Order) getIntent().getSerializableExtra(EXTRA_ORDER);

        setContentView(R.layout.activity_cancel_order);
        // A missing extra ends the screen at once, and the return keeps the rest of onCreate from
        // dereferencing order.
        if (order == null) {
            finish();
            return;
        }

        // canCancel() picks one of two modes used throughout this class: true means a direct
        // cancel, false means a cancel request.
        setTitle(order.canCancel() ? R.string.order_action_cancel : R.string.order_action_request_cancel);

        if (!order.canCancel()) {
            AnalyticsUtils.getDefaultTracker().updatePageName(this, SpmConfig.getPageName(SpmConfig
                    .SPM_PAGE_APPLY_RETURN_COMPLETE));
            setPageProperties(ImmutableMap.of("spm-cnt", SpmConfig
                    .SPM_PAGE_APPLY_RETURN_COMPLETE));
            setPageName(SpmConfig
                    .SPM_PAGE_APPLY_RETURN_COMPLETE);
        } else {
            AnalyticsUtils.getDefaultTracker().updatePageName(this, SpmConfig.getPageName(SpmConfig.SPM_PAGE_CANCEL_ORDER));
            setPageProperties(ImmutableMap.of("spm-cnt", SpmConfig
                    .SPM_PAGE_CANCEL_ORDER));
            setPageName(SpmConfig
                    .SPM_PAGE_CANCEL_ORDER);
        }
        listReasonView.setTitle(order.canCancel() ? R.string.cancel_reason : R.string.refund_reason);
        inputHintResId = order.canCancel() ? R.string.input_cancel_order_reason : R.string.input_back_order_reason;
        listReasonView.setInputTextHint(inputHintResId);

        if (!order.canCancel()) {
            refundAmountView.setVisibility(View.VISIBLE);
            refundMoneyView.setText(getString(R.string.rmb_price, order.getTotalPriceFormatted()));
        }

        // Example: a non-cancelable order that isWaitingDeliver gets request_cancel_order_reasons.
        // One that is only delivering gets request_cancel_order_reasons2.
        String[] reasonOptions = getReasonOptions();

        // An order that is not cancelable, not waiting for delivery and not delivering gets no
        // reasons, so the screen closes instead of showing an empty list.
        if (reasonOptions.length == 0) {
            finish();
            return;
        }
        List<ReasonItem> reasonItems = new ArrayList<>();
        for (String item : reasonOptions) {
            reasonItems.add(new ReasonItem(item));
        }
        listReasonView.setReasonAdapter(new CancelReasonAdapter(this, reasonItems));
    }

    @NonNull
    private String[] getReasonOptions() {
        // canCancel is checked first, so a cancelable order gets cancel_order_reasons even if it
        // is also waiting or delivering.
        if (order.canCancel()) {
            return getResources().getStringArray(R.array.cancel_order_reasons);
        }

        if (order.isWaitingDeliver()) {
            return getResources().getStringArray(R.array.request_cancel_order_reasons);
        }

        if (order.isDelivering()) {
            return getResources().getStringArray(R.array.request_cancel_order_reasons2);
        }

        return new String[0];
    }

    @OnClick(R.id.sure)
    public void onSureClicked() {
        ReasonItem reasonItem = listReasonView.getReasonItem();
        // Analytics fire before validation, so a click with an empty reason is still tracked.
        // order_status is "1" when the order is not waiting for delivery, else "0".
        if (order.canCancel()) {
            AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_CANCEL_ORDER, SpmConfig
                    .SPM_BOTTOM_CANCEL_ORDER_CONFIRM, ImmutableMap.of("order_id", order == null ?
                    "" : order.getOrderId(), "cancel_reason", reasonItem == null ? "" : reasonItem
                    .getReason()));
        } else {
            AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_APPLY_RETURN_COMPLETE, SpmConfig
                    .SPM_BOTTOM_RETURN_ORDER_CONFIRM, ImmutableMap.of("order_id", order == null ?
                    "" : order.getOrderId(), "cancel_reason", reasonItem == null ? "" : reasonItem
                    .getReason(), "order_status", order == null ? "0" : !order.isWaitingDeliver() ? "1" : "0"));
        }
        // A missing or empty reason shows the mode's hint as a toast and stops; an exception from
        // the toast is only printed.
        if (reasonItem == null || StringUtils.isEmpty(reasonItem.getReason())) {
            try {
                ToastUtils.showShort(inputHintResId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Cancelable orders are cancelled with the reason in one call. Others call
        // cancelOrderCallback with only the order id; here the reason is sent by
        // submitCancelRequest, which the shown code calls only from the MessageEvent path.
        if (order.canCancel()) {
            orderManager.applyOrderAction(this, order.getOrderId(), new OrderApi.OrderCancelBody(reasonItem.getReason()));

        } else {
            orderManager.cancelOrderCallback(this, order.getOrderId());
        }
    }

    /**
     * Reads the reason from the view again instead of reusing the click's value, so the empty
     * check is repeated before cancelOrderAction sends it.
     */
    private void submitCancelRequest() {
        ReasonItem reasonItem = listReasonView.getReasonItem();

        if (reasonItem == null || StringUtils.isEmpty(reasonItem.getReason())) {
            try {
                ToastUtils.showShort(inputHintResId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        orderManager.cancelOrderAction(this, order.getOrderId(), new OrderApi.OrderCancelBody(reasonItem.getReason()));
    }

    /**
     * Closes the screen on every result, success or not, then posts CancelOrderEvent and reports
     * tracking with the event's success flag.
     */
    public void onEvent(OrderManager.OrderResultEvent event) {
        finish();
        EventBusUtils.post(new CancelOrderEvent());
        trackRefund(event.isSuccess());
    }

    public void onEvent(OrderManager.MessageEvent event) {
        if (TextUtils.isEmpty(event.getMessage())) {//如果没有消息，直接申请取消订单
            submitCancelRequest();
        } else {
            // With a message present the user must confirm. The listener's onCancel submits the
            // request, while onSure does nothing, leaving the order as it was.
            DialogManager.getInstance().showConfirmTextWithButtonsOnly(this, event.getMessage(), R.string.think_again,
                R.string.order_action_cancel, new ConfirmDialog.OnConfirmButtonClickListener() {
                @Override
                public void onCancel() {
                    proceedWithCancel(CancelOrderActivity.this);
                }

                @Override
                public void onSure() {

                }
            });
        }
    }

    /**
     * Static bridge that lets the anonymous dialog listener call the given activity's private
     * submitCancelRequest.
     */
    public static void proceedWithCancel(CancelOrderActivity context) {
        context.submitCancelRequest();
    }

    /**
     * Carries no data; only its type signals that an order result was received here.
     */
    public static class CancelOrderEvent {

    }

    /**
     * Reports the order's payment data under YC_ORDERREFUND_ANDROID. It is skipped when the global
     * UserSession has no restaurant or order is null, and LinkedHashMap keeps the keys in
     * insertion order.
     */
    private void trackRefund(boolean success) {
        Restaurant restaurant = ProviderScope.getGlobalScope().getInstance(UserSession.class)
                .getRestaurant();
        if (restaurant != null && order != null) {
            LinkedHashMap map = new LinkedHashMap();
            map.put("restaurant_id", restaurant.getId());
            map.put("order_id", order.getOrderId());
            map.put("payTransId", order.getPayId());
            map.put("merchantId", String.valueOf(order.getSupplierId()));
            map.put("pay_price", order.getTotalPrice());
            TrackingUtils.reportTracking(map, "YC_ORDERREFUND_ANDROID", success);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard tied to listReasonView whenever the screen leaves the
        // foreground.
        UiUtils.hideKeyboard(this, listReasonView);
    }

}
