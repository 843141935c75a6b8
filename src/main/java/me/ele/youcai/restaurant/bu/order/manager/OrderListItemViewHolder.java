/*
 * Renders one order row: the supplier header, up to four product thumbnails and a set of action
 * buttons shown according to the order's status checks. Because rows are reused, bind first resets
 * visibility and any old countdown. It then picks one branch for the main action: offline-pay
 * tint, unpaid with a payment countdown, return failed, delivering, or hidden. Unpaid orders can
 * be paid until TIMEOUT_MILLIS after creation. bind turns that into an absolute deadline and
 * subscribes a CountdownTicker, which rewrites the action text on each tick and hides the button
 * at zero, but it leaves the ticker paused until resumeCountDown. Clicks open the supplier,
 * cancel, after-sales or evaluation screens, or go to the injected OrderManager.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.pay.net.TimeUtil;
import me.ele.pay.ui.util.CountdownTicker;
import me.ele.router.RouteRequest;
import me.ele.router.activity.ComponentRouter;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.business.shopping.cart.RepurchaseView;
import me.ele.youcai.restaurant.databinding.OrderListItemBinding;
import me.ele.youcai.restaurant.model.Order;
import me.ele.youcai.restaurant.model.OrderSkuItem;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.TimeFormatter;
import me.ele.youcai.restaurant.view.CountDownTimerCancelListener;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;

public class OrderListItemViewHolder extends BaseViewHolder<Order> {

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, the time after creation during which an unpaid order still
     * shows a pay countdown.
     */
    public static final int TIMEOUT_MILLIS = 30 * 60 * 1000;

    @BindView(R.id.tv_order_action) public TextView actionView;
    @BindView(R.id.tv_action_comment) public TextView commentView;
    @BindView(R.id.tv_order_cancel) public TextView cancelView;
    @BindView(R.id.tv_action_after_sales) public TextView afterSalesView;
    @BindView(R.id.tv_action_after_sales_detail) public View salesDetailView;
    @BindView(R.id.after_sales_badge) public View afterSalesBadgeView;
    @BindView(R.id.tv_supplier_name) public TextView supplierNameView;
    @BindView(R.id.tv_order_complete_tint) public TextView orderTintTv;

    @BindView(R.id.order_action_bar) public ViewGroup orderActionBar;

    /**
     * Four thumbnail slots; bindSkuImages fills one per product and hides the unused ones.
     */
    @BindViews({R.id.order_iv_sku1, R.id.order_iv_sku2, R.id.order_iv_sku3, R.id.order_iv_sku4})
    public ImageView[] skuImgs;

    @BindView(R.id.tv_order_buyAgain)
    public RepurchaseView repurchaseView;


    @BindView(R.id.order_tv_skuName) public TextView skuNameTv;

    /**
     * Filled by ComponentInjector in each constructor; receives the main action click.
     */
    @Inject public OrderManager presenter;

    public OrderListItemBinding binding;

    public CountDownTimerCancelListener cancelListener;
    public Order order;
    /**
     * Ticker for the current order's payment countdown; null when the row shows none.
     */
    public CountdownTicker countDown;
    /**
     * Absolute wall-clock deadline in milliseconds that the ticker counts down to.
     */
    public long payDeadline;

    public void setCancelListener(CountDownTimerCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public OrderListItemViewHolder(View itemView) {
        super(itemView);
        injectDependencies();
    }

    private void injectDependencies() {
        ComponentInjector.inject(this, UiConstants.instance);
    }

    public OrderListItemViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
        injectDependencies();
    }

    public OrderListItemViewHolder(Context context) {
        // Inflates the row layout with no parent, then binds both the ButterKnife fields and the
        // data binding to the same root view; bind relies on the binding field.
        super(LayoutInflater.from(context).inflate(R.layout.order_list_item, null));
        ButterKnife.bind(this, itemView);
        binding = DataBindingUtil.bind(itemView);
        injectDependencies();
    }



    @Override
    public void bind(final Order order) {
        this.order = order;
        binding.setOrder(order);
        // The rebuy view gets the order id; the listener set here only sends an analytics event
        // with that id.
        repurchaseView.setOrderId(order.getOrderId());
        repurchaseView.setOnRebuyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_MY_ORDER,
                        SpmConfig.SPM_ITEM_REBUY, ImmutableMap.of("order_id",order.getOrderId()));

            }
        });
        supplierNameView.setText(order.getSupplierName());
        // Unpaid orders get a single plain icon and a non-clickable name. Other orders get a shop
        // icon and an arrow and become clickable. setCompoundDrawables needs explicit bounds,
        // hence setBounds to each drawable's minimum size.
        if (order.isWaitingPay()) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_youcai);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            supplierNameView.setCompoundDrawables(drawable, null, null, null);
            supplierNameView.setClickable(false);
        } else {
            Drawable right = getResources().getDrawable(R.drawable.icon_go);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            Drawable store = getResources().getDrawable(R.drawable.ic_shop);
            store.setBounds(0, 0, store.getMinimumWidth(), store.getMinimumHeight());
            supplierNameView.setCompoundDrawables(store, null, right, null);
            supplierNameView.setClickable(true);
        }

        // Restores defaults before the branches, because a reused row may still show another
        // order's state.
        actionView.setVisibility(View.VISIBLE);
        orderActionBar.setVisibility(View.VISIBLE);
        orderTintTv.setVisibility(View.GONE);
        // Pauses and drops the previous order's ticker, so a reused row does not keep receiving
        // its ticks.
        pauseCountDown();
        countDown = null;
        if (order.isOfflinePay() && order.isPayMethodOffline()) { //线下支付商品
            orderActionBar.setVisibility(View.GONE);
            orderTintTv.setVisibility(View.VISIBLE);
        } else if (order.isWaitingPay()) {
            long deliveryTime = order.getCreatedAt();
            // Example: an order created 10 minutes ago gives about 1200 s remaining, and the
            // deadline becomes now + 1,200,000 ms.
            if (remainingSeconds(deliveryTime) > 0) {
                countDown = new CountdownTicker();
                final long remaining = remainingSeconds(deliveryTime);
                payDeadline = TimeUnit.MILLISECONDS.convert(remaining, TimeUnit.SECONDS) + TimeUtil.nowMillis();
                startCountDown();
                // Subscribes with the deadline and then pauses at once, so the text waits for
                // resumeCountDown to advance.
                pauseCountDown(); //倒计时剩余时间先不走
            } else {
                // The payment window has passed, so no pay action is shown.
                hideActionView();
            }
        } else if (order.isReturnFailed()) {
            actionView.setText(R.string.finish_cancel_order);
        } else if (order.isDelivering()) {
            actionView.setText(R.string.order_action_confirm);
        } else {
            actionView.setVisibility(View.GONE);
        }

        // The comment button appears only for orders that allow comments and have not been
        // commented yet.
        commentView.setVisibility(order.canComment() && !order.isCommented() ? View.VISIBLE : View.GONE);

        cancelView.setVisibility(order.canCancel() ? View.VISIBLE : View.GONE);
        if (order.canCancel()) {
            cancelView.setText(R.string.order_action_cancel);
        }

        // Once after-sales has been applied for, the detail entry replaces the apply button.
        if (order.hadApplySales()) {
            salesDetailView.setVisibility(View.VISIBLE);
            afterSalesView.setVisibility(View.GONE);
        } else {
            salesDetailView.setVisibility(View.GONE);
            afterSalesView.setVisibility(order.canApplyAfterSales() ? View.VISIBLE : View.GONE);
        }

        // The unread badge is set on its own, whichever after-sales button is visible.
        afterSalesBadgeView.setVisibility(order.hasUnreadSalesDetail() ? View.VISIBLE : View.GONE);

        bindSkuImages(order);
    }

    @OnClick(R.id.tv_supplier_name)
    public void onSupplierNameClicked() {
        if (getContext() instanceof Activity) {
            // A positive supplier id opens that supplier's list from ActivityStack's current
            // activity, and the method returns when there is none; otherwise a general page is
            // opened from the row's context.
            if (order.getSupplierId() > 0) {
                if (ActivityStack.getInstance().currentActivity() == null) {
                    return;
                }
                RouteRequest.create(ActivityStack.getInstance().currentActivity(), "youcai://main/vegetablelist")
                        .withParam("supplier_id", order.getSupplierId())
                        .withParam("jump_sku_id", 0)
                        .go();
            } else {
            	RouteRequest.create(getContext(), "youcai://main/restaurantmustbuy")
                        .withParam("jumpCategoryId", 0)
                        .go();
            }
        }
    }

    @OnClick(R.id.tv_order_cancel)
    public void onActionCancel() {
        CancelOrderActivity.start((Activity) getContext(), order);
    }

    @OnClick(R.id.tv_action_after_sales)
    public void goApplyAfterSales() {
        if (order != null) {
            // Both after-sales buttons open the same order info screen; FLAG_ACTIVITY_CLEAR_TOP
            // reuses an instance already in the task instead of stacking another.
            ComponentRouter.create(getContext(), "youcai://main/orderinfo")
                    .withExtra("_order_id", order.getOrderId())
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .go();
        }
    }

    @OnClick(R.id.tv_action_after_sales_detail)
    public void goAfterSalesDetails() {
        // The badge is hidden on tap, before navigation.
        afterSalesBadgeView.setVisibility(View.GONE);
        if (order != null) {
            ComponentRouter.create(getContext(), "youcai://main/orderinfo")
                    .withExtra("_order_id", order.getOrderId())
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .go();

        }
    }

    @OnClick(R.id.tv_order_action)
    public void onOrderActionClicked() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            presenter.handleOrderAction(activity, order, false);
        }

    }

    @OnClick(R.id.tv_action_comment)
    public void onActionCommentClicked() {
        if (getContext() instanceof Activity) {
            OrderEvaluationActivity.start(getContext(), order.getOrderId());
        }

    }

    //仅有1件商品时，才显示商品名
    private void bindSkuImages(Order order) {
        // With six products only the first four are shown; an empty list hides every slot.
        final List<OrderSkuItem> orderSkuItems = order.getOrderSkuItems();
        for (int i = 0; i < skuImgs.length; i++) {
            if (i < orderSkuItems.size()) {
                skuImgs[i].setVisibility(View.VISIBLE);
                ImageDisplayHelper.init(getContext()).displayWithDp(skuImgs[i], orderSkuItems.get(i).getImgUrl(),
                                60, R.drawable.icon_vegetable);
            } else {
                skuImgs[i].setVisibility(View.GONE);
            }
        }
        skuNameTv.setVisibility(View.GONE);
        // The name line is hidden first and shown only when there is exactly one product.
        if (orderSkuItems.size() == 1) {
            skuNameTv.setVisibility(View.VISIBLE);
            skuNameTv.setText(orderSkuItems.get(0).getProductName());
        }
    }

    /**
     * 订单距离取消剩余时间（秒）
     */
    private long remainingSeconds(long deliveryTime) {
        // A creation time of zero or less counts as nothing remaining, so the order is treated as
        // not payable.
        if (deliveryTime <= 0) {
            return 0;
        }
        // Integer division truncates: created 29 min 59.5 s ago leaves 500 ms, which gives 0 and
        // counts as expired; past the window the result is negative.
        return (deliveryTime + TIMEOUT_MILLIS - System.currentTimeMillis()) / 1000;
    }

    private void startCountDown() {
        // Subscribes only when bind has created a ticker and computed a positive deadline.
        if (countDown != null && payDeadline > 0) {
            countDown.subscribe(payDeadline, new CountdownTicker.OnTickListener() {
                @Override
                public void onTick(long windowNo, long remainingMillis) {
                    // A positive remainder updates the countdown text; at zero or below, the pay
                    // button is hidden.
                    if (remainingMillis > 0) {
                        showPayCountdown(remainingMillis);
                    } else {
                        hideActionView();
                    }
                }
            });
        }
    }

    public void setActionVisible(boolean visible) {
        actionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideActionView() {
        actionView.setVisibility(View.GONE);
    }

    public void showPayCountdown(long remainingMillis) {
        actionView.setText(getString(R.string.order_action_pay_time, TimeFormatter.formatCountdown(remainingMillis)));
    }

    public boolean isPayable(Order order) {
        // Uses the same creation-plus-window rule as bind, so it agrees with whether the countdown
        // is shown.
        return order != null && remainingSeconds(order.getCreatedAt()) > 0;
    }

    public void pauseCountDown() {
        if (countDown != null) {
            countDown.pause();
        }
    }

    public void resumeCountDown() {
        if (countDown != null) {
            // Resumes by calling tick on the ticker; does nothing when the row has no countdown.
            countDown.tick();
        }
    }
}
