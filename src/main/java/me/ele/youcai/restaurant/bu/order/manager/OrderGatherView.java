/*
 * Shows a vertical panel of order-status shortcuts whose badges show counts of unpaid, undelivered
 * and delivering orders, and opens the order list at a matching tab when an entry is tapped.
 * Construction injects the presenter, inflates the layout into this view, then binds the badge
 * fields, so binding finds the inflated children. The view listens on the event bus only while
 * attached to a window. registerActivity asks the presenter for a summary, and the SummaryEvent
 * that arrives through onEvent refreshes the badges.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.EventNames;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.BadgeLayout;

public class OrderGatherView extends LinearLayout {
    @BindView(R.id.user_center_order_pay_tv) public BadgeLayout payBadgeView;
    @BindView(R.id.user_center_order_delivery_tv) public BadgeLayout deliveryBadgeView;
    @BindView(R.id.user_center_order_receive_tv) public BadgeLayout deliveringBadgeView;
    @BindView(R.id.user_center_order_refund_tv) public BadgeLayout refundBadgeView;

    /**
     * Filled by ComponentInjector in initView, so it is null only before the constructor finishes.
     */
    @Inject public OrderManager presenter;

    public OrderGatherView(Context context) {
        super(context);
        initView();
    }

    public OrderGatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrderGatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderGatherView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Order matters: ButterKnife.bind looks up children by id, so it must come after inflate has
     * attached the layout to this view.
     */
    private void initView() {
        ComponentInjector.inject(this, UiConstants.instance);
        // Passing this as root attaches the inflated children directly to this LinearLayout
        // instead of returning a detached tree.
        LayoutInflater.from(getContext()).inflate(R.layout.order_gather, this);
        setOrientation(VERTICAL);
        ButterKnife.bind(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregistration on detach, so summary events reach this view
        // only while it is on screen.
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }

    /**
     * The context is cast to Activity, so a view built with a non-Activity context throws
     * ClassCastException here.
     */
    public void registerActivity() {
        presenter.loadOrderSummary(((Activity) getContext()));
    }

    /**
     * Only three of the four badges are set from the summary; refundBadgeView keeps whatever it
     * already shows.
     */
    private void updateBadges(OrderStatusCount orderStatusCount) {
        payBadgeView.setBadge(orderStatusCount.getUnpaidCount());
        deliveryBadgeView.setBadge(orderStatusCount.getUndeliveredCount());
        deliveringBadgeView.setBadge(orderStatusCount.getDeliveringCount());
    }

    /**
     * A null summary is ignored, so the badges keep their previous counts.
     */
    public void onEvent(OrderManager.SummaryEvent event) {
        if (event.getSummary() != null) {
            updateBadges(event.getSummary());
        }
    }

    @OnClick(R.id.user_center_order_all_ll)
    public void onOrderAllClick() {
        AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_PERSONAL_CENTER), EventNames.centerCheckAll);
        // The _page extra picks the order-list tab: 0 here, and 1 to 4 for the pay, delivery,
        // receive and refund entries below.
        RouteRequest.create(getActivity(), "youcai://main/orderlist").putExtra("_page", 0).navigate();
    }

    @OnClick(R.id.user_center_order_pay_tv)
    public void onOrderPayClick(BadgeLayout badgeLayout) {
        AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_PERSONAL_CENTER), EventNames.centerToPay);
        RouteRequest.create(getActivity(), "youcai://main/orderlist").putExtra("_page", 1).navigate();
        // Called after navigation with the same view the binding cast to BadgeLayout.
        resetBadge(badgeLayout);
    }

    @OnClick(R.id.user_center_order_delivery_tv)
    public void onOrderDeliveryClick(BadgeLayout badgeLayout) {
        AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_PERSONAL_CENTER), EventNames.centerToDelivery);
        RouteRequest.create(getActivity(), "youcai://main/orderlist").putExtra("_page", 2).navigate();
        resetBadge(badgeLayout);
    }

    @OnClick(R.id.user_center_order_receive_tv)
    public void onOrderReceiptClick(BadgeLayout badgeLayout) {
        AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_PERSONAL_CENTER), EventNames.centerToReceive);
        RouteRequest.create(getActivity(), "youcai://main/orderlist").putExtra("_page", 3).navigate();
        resetBadge(badgeLayout);
    }

    @OnClick(R.id.user_center_order_refund_tv)
    public void onOrderRefundClick(BadgeLayout badgeLayout) {
        AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_PERSONAL_CENTER), EventNames.centerToRetrieve);
        RouteRequest.create(getActivity(), "youcai://main/orderlist").putExtra("_page", 4).navigate();
        resetBadge(badgeLayout);
    }

    private void resetBadge(final BadgeLayout badgeLayout) {
        TextView badge;
        if (badgeLayout.getChildAt(0) instanceof TextView) {
            badge = (TextView) badgeLayout.getChildAt(0);
        } else {
            return;
        }
    }

    /**
     * Same cast as registerActivity, so it shares the requirement of an Activity context.
     */
    private Activity getActivity() {
        return (Activity) getContext();
    }
}
