/*
 * Order confirmation screen: it reads an OrderCart from the launching intent and builds a display
 * Order from the logged-in restaurant's contact details and the cart's suppliers. It then lets the
 * user change each supplier's pay method and promotion before submitting. The cart holds the
 * selections, and each change is written into it and followed by updatePriceViews, which rereads
 * the totals from the cart. The bottom bar (baseView) and the price breakdown popup (contextView)
 * are inflated by hand and handed to BottomPopupView, so their views are found with findViewById
 * rather than bound. Submission goes through OrderManager, which reports back through the
 * LoadCallback methods that disable and re-enable the submit button or close the screen.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.MoneyUtils;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.order.manager.OrderManager;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.business.user.restaurant.ModifyRestaurantInfoActivity;
import me.ele.youcai.restaurant.model.CouponTicket;
import me.ele.youcai.restaurant.model.Order;
import me.ele.youcai.restaurant.model.OrderSupplier;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.model.order.PromotionOption;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.DialogManager;
import me.ele.youcai.restaurant.utils.EventNames;
import me.ele.youcai.restaurant.utils.FragmentUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.ConfirmDialog;
import me.ele.youcai.restaurant.view.CouponPickDialog;
import me.ele.youcai.restaurant.view.CustomToolBar;
import me.ele.youcai.restaurant.view.RichTextView;
import me.ele.youcai.restaurant.view.TipDialog;

/**
 * Serves as the click listener for the inflated bottom bar and for views tagged with an
 * OrderSupplier, and as the OrderManager callback while an order is submitted.
 */
public class ConfirmOrderActivity extends TrackedActivity implements View.OnClickListener, OrderManager.LoadCallback {

    /**
     * Matched in onActivityResult to accept a returned CouponTicket; launch itself starts this
     * screen with request code 1.
     */
    public static final int REQUEST_CODE_COUPON_TICKET = 100;

    @BindView(R.id.tv_coupon_ticket)
    public RichTextView platformDiscountView;

    @BindView(R.id.order_view_detail)
    public OrderDetailListView orderDetailListView;
    @BindView(R.id.submit_order)
    public TextView submitOrderTv;
    @BindView(R.id.bpv_submit_order)
    public BottomPopupView bottomPopupView;

    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.toolbar)
    public CustomToolBar customToolBar;
    @BindView(R.id.choose_coupon_ticket)
    public LinearLayout chooseCouponTicketLl;

    /**
     * Views inside the hand-inflated bottom bar and detail popup, assigned in onCreate rather than
     * by binding.
     */
    public TextView showDetailTv;
    public RichTextView payMoneyView;
    public TextView orderDetailTv;
    public TextView totalInfoTv;

    @Inject
    public OrderManager orderManager;

    /**
     * Rebuilt on every fillOrderDetail call; stays null if no restaurant was available.
     */
    public Order order;
    public OrderCart cart;
    public RelativeLayout baseView;
    public RelativeLayout contextView;
    /**
     * Last ticket returned from the coupon screen, passed to the cart as the one to replace on the
     * next pick.
     */
    public CouponTicket couponTicket;

    @Inject
    public UserSession userManager;

    /**
     * Starts this screen for a result delivered to the given fragment with request code 1; a null
     * fragment is ignored, and the cart travels as a Serializable extra under "cart".
     */
    public static void launch(Fragment fragment, OrderCart cart) {
        if (fragment == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ConfirmOrderActivity.class);
        intent.putExtra("cart", cart);
        fragment.startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_info);
        // Keeps the keyboard hidden on entry and resizes the window when it does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setTitle(R.string.post_order);

        // Tapping the bar's own submit button reaches onClick's submit_order case, because the bar
        // lives outside the content layout.
        baseView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.order_base_bottom, null);
        baseView.findViewById(R.id.submit_order).setOnClickListener(this);
        bottomPopupView.setBaseView(baseView);

        contextView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_order_detail, null);
        bottomPopupView.setContextView(contextView);
        showDetailTv = (TextView) baseView.findViewById(R.id.tv_show_detail);
        showDetailTv.setOnClickListener(this);
        payMoneyView = (RichTextView) baseView.findViewById(R.id.tv_pay_money);

        orderDetailTv = (TextView) contextView.findViewById(R.id.tv_order_detail);

        totalInfoTv = (TextView) contextView.findViewById(R.id.tv_total_info);

        // The toolbar back arrow goes through the same leave confirmation as the hardware back
        // key.
        customToolBar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmOrderActivity.this.confirmLeave(ConfirmOrderActivity.this);
            }
        });
        cart = (OrderCart) getIntent().getSerializableExtra("cart");

        // With no cart or no suppliers there is nothing to confirm, so the screen closes before
        // any view reads the cart.
        if (cart == null || CollectionUtils.isEmpty(cart.getSuppliers())) {
            finish();
        } else {
            setupOrderViews();
        }

    }

    /**
     * Default promotions are picked first so the order rows and totals rendered next already
     * reflect them. The coupon row is shown only when the cart has platform promotion options.
     */
    private void setupOrderViews() {
        cart.selectDefaultPromotions();
        fillOrderDetail();

        updatePlatformDiscount();

        if (CollectionUtils.isEmpty(cart.getPlatformPromotionOptions())) {
            chooseCouponTicketLl.setVisibility(View.GONE);
        } else {
            chooseCouponTicketLl.setVisibility(View.VISIBLE);
        }

        if (cart.hasUsableCoupon()) {
            UiUtils.showCustomToastRes(this, R.string.promotion_optimize_tip_global, 16);
        }
    }

    /**
     * Copies consignee, mobile and the address ("address" plus a space plus "detail address") from
     * the restaurant into a new Order along with the cart's suppliers. If no restaurant is
     * available it returns before touching the list view. It runs again on
     * ModifyRestaurantInfoEvent so edited details show.
     */
    private void fillOrderDetail() {

        Restaurant restaurant = userManager.getRestaurant();

        if (restaurant == null) {
            return;
        }

        order = new Order();
        order.setConsignee(restaurant.getConsignee());
        order.setRestaurantAddress(restaurant.getDeliveryAddressInfo().getAddress()
                + " " + restaurant.getDeliveryAddressInfo().getDetailAddress());
        order.setRestaurantMobile(restaurant.getMobile());
        order.setOrderSupplierList(cart.getSuppliers());

        orderDetailListView.bindOrder(1, order, this);
    }

    /**
     * Records on the supplier the promotion option whose id matches the new pay method, plus the
     * chosen store option, and redraws that supplier's row. It then copies the selection into the
     * cart entry at supplier.getOrderPos(), so that position must index cart.getSuppliers().
     * Totals are recomputed last.
     */
    public void onEvent(OrderDetailViewHolder.PayMethodSelection event) {

        event.getSupplier().getStorePromotionOptionList(event.getPayMethod());

        //修改当前option
        event.getSupplier().setSelectedOption(event.getSupplier().getPromotionOptionById(event.getPayMethod().getId()));
        //修改所选store的option
        event.getSupplier().setSelectedStoreOption(event.getStoreOption());
        //刷新当前supplier view
        orderDetailListView.refreshSupplier(event.getSupplier());
        //刷新购物车suppliers
        cart.getSuppliers().get(event.getSupplier().getOrderPos()).setSelectedOption(event.getSupplier().getSelectedOption());

        //刷新total view
        updatePriceViews();
    }

    /**
     * A relief amount of -1 hides the platform discount row. Otherwise the first platform option
     * decides the text, so the option list must be non-empty here. A usable option with a relief
     * of 5 shows "- " plus 5 formatted by MoneyUtils; an unusable one shows its reason instead.
     * Totals are refreshed either way.
     */
    private void updatePlatformDiscount() {
        if (cart.getReliefAmount() == -1) {
            platformDiscountView.setVisibility(View.GONE);
        } else {
            platformDiscountView.setVisibility(View.VISIBLE);
            if (cart.getPlatformPromotionOptions().get(0).isUsable()) {
                platformDiscountView.setAllText("- ", MoneyUtils.formatAmount(cart.getReliefAmount()), "");
            } else {
                platformDiscountView.setAllText(cart.getPlatformPromotionOptions().get(0).getUnusableReason(), "", "");
            }
        }
        updatePriceViews();
    }

    private void updatePriceViews() {
        StringBuilder builder = new StringBuilder();
        double onlinePayTotal = cart.getOnlinePayTotal();
        if (onlinePayTotal > 0) {
            builder.append(getString(R.string.online_price_detail
                    , MoneyUtils.formatPrice(onlinePayTotal)
                    , MoneyUtils.formatPrice(cart.getOnlineDeliveryFee())));
        }
        double offlineTotal = cart.getOfflineTotal();
        if (offlineTotal > 0) {
            if (builder.length() > 0) {
                builder.append("，");
            }
            builder.append(getString(R.string.offline_price_detail
                    , MoneyUtils.formatPrice(offlineTotal)
                    , MoneyUtils.formatPrice(cart.getOfflineDeliveryFee())));
        }
        payMoneyView.setRight(String.valueOf(cart.getPayableAmount()));
        // Breakdown lines are item total and delivery fee, then promotion and ticket discounts
        // only when above zero. For example, items 100, delivery 8, promotion 10 and relief -1
        // give three lines, since the -1 sentinel fails the check.
        StringBuilder tvBuilder = new StringBuilder();
        tvBuilder.append(getString(R.string.total_sku_money, MoneyUtils.formatPrice(cart.getOriginPriceTotal())));
        tvBuilder.append("\n");

        tvBuilder.append(getString(R.string.total_delivery_fee, MoneyUtils.formatPrice(cart.getDeliveryFeeTotal())));
        double selectedReliefAmount = cart.getSelectedReliefAmount();
        if (selectedReliefAmount > 0) {
            tvBuilder.append("\n");
            tvBuilder.append(getString(R.string.promotion_discount, MoneyUtils.formatPrice(selectedReliefAmount)));
        }
        double ticketDiscount = cart.getReliefAmount();
        if (ticketDiscount > 0) {
            tvBuilder.append("\n");
            tvBuilder.append(getString(R.string.ticket_discount, MoneyUtils.formatPrice(ticketDiscount)));
        }
        orderDetailTv.setText(tvBuilder.toString());

        // countItems returns a pair whose first and second values fill the type and quantity
        // placeholders.
        totalInfoTv.setText(getString(R.string.total_type_and_quantity, cart.countItems().first, cart.countItems().second));

    }

    /**
     * The analytics hit is sent before any check, so it is recorded even when submission stops.
     * Without a restaurant the user is sent to log in. Otherwise the first supplier lacking a
     * distribution time shows a tip and aborts, and only then is the cart submitted with its
     * coupon ids and this activity as callback.
     */
    public void submitOrder(View v) {

        Restaurant restaurant = userManager.getRestaurant();

        AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_SETTLEMENT), EventNames.confirm);

        if (restaurant == null) {
            ToastUtils.showShort("登录过期，需要重新登录");
            LoginActivity.start(activity);
        } else {
            for (OrderSupplier supplier : cart.getSuppliers()) {
                if (!supplier.isDsitributeTimeSelected()) {
                    DialogManager.getInstance().showTip((Context) this, R.string.select_warehouse_time, (TipDialog.OnTipButtonClickListener) null);
                    return;
                }
            }
            orderManager.submitOrder(this, cart, cart.getCouponIds(), this);
        }
    }

    /**
     * For a coupon result, the ticket chosen earlier is swapped in the cart for the returned one,
     * and the returned ticket is then remembered so the next pick replaces it. Any OK result
     * carrying data refreshes the discount, whatever its request code.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_COUPON_TICKET) {
                CouponTicket couponTicket = (CouponTicket) data.getSerializableExtra("coupon_ticket");
                cart.replaceCouponTicket(this.couponTicket, couponTicket);
                this.couponTicket = couponTicket;
            }
            updatePlatformDiscount();
        }
    }

    /**
     * Views tagged with an OrderSupplier open a picker with that supplier's store options for its
     * chosen pay method; an empty list opens nothing. Tagged views still continue into the id
     * switch below.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof OrderSupplier) {
            final OrderSupplier supplier = (OrderSupplier) v.getTag();

            List<PromotionOption> filteredList = supplier.getStorePromotionOptionList(supplier.getChosePayMethod());

            if (filteredList.size() <= 0) return;

            DialogManager.getInstance().showCouponPick(this, filteredList, new CouponPickDialog.OnCloseListener() {
                @Override
                public void onClose(PromotionOption option) {

                    // A dismissed picker (null option) or a supplier whose promotions are all
                    // unusable leaves the selection untouched.
                    if (option == null || supplier.isAllPromotionUnusable()) {
                        return;
                    }
                    cart.getSuppliers().get(supplier.getOrderPos()).setSelectedOption(option);
                    // The option is stored both in the cart entry and in the supplier's map under
                    // the pay method id, so switching pay methods can find it again.
                    supplier.setPromotionOptionMap(supplier.getChosePayMethod().getId(), option);
                    orderDetailListView.refreshSupplier(supplier);
                    //刷新total view
                    updatePriceViews();
                }
            });
        }

        switch (v.getId()) {

            case R.id.tv_show_detail:

                // The arrow and text colour mirror the popup state: an orange down arrow while
                // open, a dark up arrow while closed.
                if (!bottomPopupView.isShowing()) {
                    bottomPopupView.show();

                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_down_arrow_orange);
                    // setCompoundDrawables draws using the drawable's bounds, so they are set to
                    // its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    showDetailTv.setCompoundDrawables(null, null, drawable, null);
                    showDetailTv.setTextColor(getResources().getColor(R.color.orange_text));

                } else {

                    bottomPopupView.dismiss();

                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_up_arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    showDetailTv.setCompoundDrawables(null, null, drawable, null);
                    showDetailTv.setTextColor(getResources().getColor(R.color.text_dark_black));
                }
                break;

            case R.id.submit_order:
                submitOrder(v);
                break;

            default:
                break;
        }
    }

    public void onEvent(ModifyRestaurantInfoActivity.ModifyRestaurantInfoEvent event) {
        fillOrderDetail();
    }

    /**
     * A BookingBase event closes this screen.
     */
    public void onEvent(BookingBase event) {
        finish();
    }

    /**
     * The submit button stays disabled while OrderManager works, so a second tap cannot resubmit.
     */
    @Override
    public void onLoadStart() {
        submitOrderTv.setEnabled(false);
    }

    @Override
    public void onLoadFinish() {
        submitOrderTv.setEnabled(true);
    }

    /**
     * Closing returns the user to the fragment that launched this screen.
     */
    @Override
    public void onBackToCart() {
        finish();
    }

    /**
     * Back asks for confirmation instead of leaving at once.
     */
    @Override
    public void onBackPressed() {
        confirmLeave(ConfirmOrderActivity.this);
    }

    /**
     * The screen is left only from the dialog's onCancel callback, through FragmentUtils.goBack on
     * the given activity; onSure keeps the user here.
     */
    private void confirmLeave(final FragmentActivity activity) {
        DialogManager.getInstance().showConfirmTitleButton(this, R.string.sku_want_go_with_you,
                R.string.think_again, R.string.decide_to_go,
                new ConfirmDialog.OnConfirmButtonClickListener() {
                    @Override
                    public void onCancel() {
                        FragmentUtils.goBack(activity);
                    }

                    @Override
                    public void onSure() {
                    }
                });
    }

    @OnClick(R.id.choose_coupon_ticket)
    public void onChooseCouponTicketClicked() {
        // Intentionally empty.
    }

    /**
     * Same settlement page constant as the analytics hit in submitOrder.
     */
    @Override
    public String getPageName() {
        return SpmConfig.PAGE_SETTLEMENT;
    }

}
