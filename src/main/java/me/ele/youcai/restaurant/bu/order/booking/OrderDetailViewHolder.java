/*
 * Renders one supplier's block of an order-detail screen, in either an editable checkout layout or
 * a read-only layout for an existing order, chosen by the mode given to the constructor. The
 * constructor inflates the layout, attaches the data binding and warehouse adapter, then sets the
 * mode-dependent views once. bind fills the views from an OrderSupplier and keeps it in the
 * supplier field, which the remark watcher, click handlers and discount methods later read and
 * change. updatePriceViews is the shared price refresh, run from bind and after a discount
 * changes. Picking another pay method stores it on the supplier and posts a PayMethodSelection
 * event.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.bu.order.manager.BooleanHolder;
import me.ele.youcai.restaurant.business.shopping.cart.GiftModel;
import me.ele.youcai.restaurant.databinding.OrderDetailItemBinding;
import me.ele.youcai.restaurant.model.CouponTicket;
import me.ele.youcai.restaurant.model.DeliveryType;
import me.ele.youcai.restaurant.model.OrderSkuItem;
import me.ele.youcai.restaurant.model.OrderSupplier;
import me.ele.youcai.restaurant.model.PayMethod;
import me.ele.youcai.restaurant.model.order.PromotionOption;
import me.ele.youcai.restaurant.model.order.StoreOption;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.RestrictHeightListView;
import me.ele.youcai.restaurant.view.RichTextView;
import me.ele.yc.views.MaterialDialogWrapper;

public class OrderDetailViewHolder extends BaseViewHolder<OrderSupplier> {
    @BindView(R.id.order_tv_supplierName)
    public TextView supplierNameTv;
    @BindView(R.id.order_tv_total)
    public RichTextView totalTv;
    @BindView(R.id.order_tv_coupon)
    public TextView discountTextView;
    @BindView(R.id.tv_off_money)
    public TextView offMoneyTextView;
    @BindView(R.id.tv_coupon)
    public TextView couponTv;
    @BindView(R.id.v_select_coupon)
    public View couponLl;

    @BindView(R.id.tv_optimize_tip)
    public TextView optimizeTipTv;
    @BindView(R.id.tv_pay_method)
    public TextView payMethodTv;

    @BindView(R.id.lv_warehouse)
    public RestrictHeightListView warehouseLv;

    @BindView(R.id.tv_sales_label)
    public TextView saleLabelTv;
    @BindView(R.id.v_select_sales_promotion)
    public RelativeLayout salesPromotionRl;

    @BindView(R.id.v_select_orderPrice)
    public View orderPriceView;
    @BindView(R.id.tv_orderPrice)
    public TextView orderPriceTv;
    @BindView(R.id.order_tv_orderPrice)
    public TextView orderTotalPriceLabel;
    @BindView(R.id.tv_deliveryTime)
    public TextView deliveryTimeTv;
    @BindView(R.id.v_select_deliveryTime)
    public RelativeLayout deliveryTimeRl;
    @BindView(R.id.tv_deliveryType)
    public TextView deliveryTypeTv;
    @BindView(R.id.v_select_deliveryType)
    public RelativeLayout deliveryTypeRl;
    @BindView(R.id.tv_buyMessage)
    public TextView buyMessageTv;
    @BindView(R.id.et_buyerMessage)
    public EditText buyerMessageEt;
    @BindView(R.id.v_select_buyerMessage)
    public View buyerMessageLl;
    @BindView(R.id.order_ll_skuList)
    public LinearLayout orderSkuContainer;
    @BindView(R.id.order_btn_contact)
    public Button contactBtn;
    @BindView(R.id.order_tv_over_range)
    public TextView overRangeTv;
    @BindView(R.id.v_select_pay_method)
    public LinearLayout payMethodLl;
    @BindView(R.id.rl_platform_coupon)
    public RelativeLayout platformCouponRl;
    @BindView(R.id.tv_platform_coupon)
    public TextView platformCouponTv;
    @BindView(R.id.rl_seckill_act)
    public RelativeLayout seckillActRl;
    @BindView(R.id.tv_seckill_discount)
    public TextView seckillDiscountTv;

    /**
     * Only the value 2 is tested anywhere; every other value gets the editable layout.
     */
    public int mode;
    /**
     * Null until bind runs; the remark watcher and the click handlers dereference it, so bind must
     * come before any typing or clicks.
     */
    public OrderSupplier supplier;
    public WarehouseAdapter adapter;
    public OrderDetailItemBinding binding;

    public OrderDetailViewHolder(Context context, int mode) {
        super(LayoutInflater.from(context).inflate(R.layout.item_order_detail, null, false));
        this.mode = mode;
        binding = DataBindingUtil.bind(itemView);
        // One adapter per holder, created here and refilled by each bind through setList.
        adapter = new WarehouseAdapter(context);
        warehouseLv.setAdapter(adapter);

        // Runs once, because mode never changes; bind later overrides only the rows it sets again,
        // such as the delivery-time row and the warehouse list.
        setupModeViews();
    }

    // Mode 2 shows an existing order that cannot be edited
    private boolean isReadOnly() {
        return mode == 2;
    }

    /**
     * Sets labels, visibility and editability that depend only on mode, not on the bound supplier.
     */
    private void setupModeViews() {
        if (isReadOnly()) {
            saleLabelTv.setText(R.string.money_off_discount);
            salesPromotionRl.setVisibility(View.VISIBLE);
            discountTextView.setText(R.string.youcai_prefer_coupon);
            orderTotalPriceLabel.setText(R.string.order_total);
            platformCouponRl.setVisibility(View.VISIBLE);
            // In read-only mode the edit box is disabled and hidden, and the remark appears in the
            // plain text view instead.
            buyerMessageEt.setFocusable(false);
            buyerMessageEt.setEnabled(false);
            buyMessageTv.setVisibility(View.VISIBLE);
            buyerMessageEt.setVisibility(View.GONE);
            contactBtn.setVisibility(View.VISIBLE);
            // Clearing the compound drawables removes the pay method's side icon, since the method
            // cannot be changed here.
            payMethodTv.setCompoundDrawables(null, null, null, null);
            orderPriceView.setVisibility(View.VISIBLE);
            totalTv.setVisibility(View.GONE);
            warehouseLv.setVisibility(View.GONE);
            deliveryTimeRl.setVisibility(View.GONE);
            seckillActRl.setVisibility(View.VISIBLE);

        } else {
            saleLabelTv.setText(R.string.sales_promotion);
            salesPromotionRl.setVisibility(View.GONE);
            discountTextView.setText(R.string.promotion_and_coupon);
            orderTotalPriceLabel.setText(R.string.order_amount);
            platformCouponRl.setVisibility(View.GONE);
            buyerMessageEt.setFocusable(true);
            buyerMessageEt.setEnabled(true);
            buyMessageTv.setVisibility(View.GONE);
            buyerMessageEt.setVisibility(View.VISIBLE);
            contactBtn.setVisibility(View.GONE);
            // Registered once per holder, so each edit is copied into whichever supplier was bound
            // last; only afterTextChanged does any work.
            buyerMessageEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    supplier.setRemark(editable.toString());
                }
            });
            orderPriceView.setVisibility(View.GONE);
            // setCompoundDrawables draws nothing unless bounds are set, so they are taken from the
            // drawable's minimum size.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_shop);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            supplierNameTv.setCompoundDrawables(drawable, null, null, null);
            totalTv.setVisibility(View.VISIBLE);
            seckillActRl.setVisibility(View.GONE);
        }
    }

    /**
     * Lets layouts bind a float height; the cast truncates, so 48.7 becomes 48 pixels. The view
     * must already have layout params, since they are read and modified in place.
     */
    @BindingAdapter("android:layout_height")
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) height;
        view.setLayoutParams(params);
    }

    @Override
    public void bind(final OrderSupplier supplier) {
        this.supplier = supplier;
        // The binding receives true only in read-only mode.
        binding.setOrderManager(isReadOnly() ? new BooleanHolder(true) : new BooleanHolder(false));
        supplierNameTv.setText(supplier.getSupplierName());

        overRangeTv.setVisibility(supplier.isOverRange() ? View.VISIBLE : View.GONE);
        buyMessageTv.setText(supplier.getRemark());

        // Replaced on each bind so the dialled number belongs to the supplier captured from this
        // call.
        contactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtils.dialPhone(getContext(), supplier.getSupplierMobile());
            }
        });
        // A null or empty list only removes the icon and leaves the text unchanged. Otherwise the
        // first method is shown and stored as chosen, so rebinding resets an earlier choice; with
        // exactly one method the icon is removed as well, because there is nothing to pick.
        if (supplier.getPayMethods() == null || supplier.getPayMethods().isEmpty()) {
            payMethodTv.setCompoundDrawables(null, null, null, null);
        } else {
            showPayMethod(supplier.getPayMethods().get(0));
            if (supplier.getPayMethods().size() < 2) {
                payMethodTv.setCompoundDrawables(null, null, null, null);
            }
        }

        // Shown only for a preferred-buy supplier with no warehouse delivery times; read-only mode
        // hides it again further down.
        if (supplier.isPreferredBuy() && CollectionUtils.isEmpty(supplier.getWarehouseDistributeTimeResponseList())) {
            deliveryTimeRl.setVisibility(View.VISIBLE);
            deliveryTimeTv.setText(R.string.next_day_delivery);
        } else {
            deliveryTimeRl.setVisibility(View.GONE);
        }
        showDeliveryType(deliveryTypeTv, supplier.getDeliveryType());

        // Read-only mode hides the remark row when the remark is empty; the editable mode always
        // shows it so the buyer can type.
        if (isReadOnly()) {
            if (StringUtils.isNotEmpty(supplier.getRemark())) {
                buyerMessageEt.setText(supplier.getRemark());
                buyerMessageLl.setVisibility(View.VISIBLE);
            } else {
                buyerMessageLl.setVisibility(View.GONE);
            }
        } else {
            buyerMessageLl.setVisibility(View.VISIBLE);
        }
        platformCouponTv.setText(getString(R.string.coupon_money, StringUtils.formatPrice(supplier.getPlatformDiscountAmount())));

        adapter.setList(supplier.getWarehouseDistributeTimeResponseList());
        // Price texts and coupon row come from updatePriceViews, the same routine used after a
        // discount changes.
        updatePriceViews(this.supplier);

        // The container is cleared first because the holder is rebound; otherwise rows from
        // earlier suppliers would pile up. SKU rows come first, then gift rows from the selected
        // option, skipping null gifts.
        orderSkuContainer.removeAllViews();
        for (OrderSkuItem item : supplier.getOrderSkuItems()) {
            OrderSkuViewHolder viewHolder = new OrderSkuViewHolder(orderSkuContainer, mode == 2);
            viewHolder.bind(item);
            orderSkuContainer.addView(viewHolder.itemView);
        }

        if (this.supplier.getSelectedOption() != null && this.supplier.getSelectedOption().getGifts() != null) {
            for (GiftModel item : this.supplier.getSelectedOption().getGifts()) {
                if (item != null) {
                    GiftViewHolder viewHolder = new GiftViewHolder(orderSkuContainer);
                    viewHolder.bind(item);
                    orderSkuContainer.addView(viewHolder.itemView);
                }
            }
        }

        // In editable mode the warehouse list appears only for preferred-buy suppliers.
        if (!isReadOnly()) {
            if (this.supplier.isPreferredBuy()) {
                warehouseLv.setVisibility(View.VISIBLE);
            } else {
                warehouseLv.setVisibility(View.GONE);
            }
        } else {
            deliveryTimeRl.setVisibility(View.GONE);
        }

        if (supplier.isShowPromotionTip()) {
            optimizeTipTv.setVisibility(View.VISIBLE);
        } else {
            optimizeTipTv.setVisibility(View.GONE);
        }
    }

    /**
     * Read-only mode shows the stored store discount. Editable mode looks up promotion options for
     * the chosen pay method and shows the coupon row only when the first option uses coupons. If
     * every promotion is unusable, a no-discount text in the delete colour appears; otherwise the
     * selected option's relief amount shows in the price colour, or 0 in dark text when that
     * option uses no coupon.
     */
    public void updatePriceViews(OrderSupplier supplier) {
        orderPriceTv.setText(StringUtils.formatPrice(supplier.getOrderDetailPrice()));
        if (isReadOnly()) {
            couponTv.setText(getString(R.string.coupon_money, StringUtils.formatPrice(supplier.getStoreDiscountAmount())));
        } else {
            List<PromotionOption> promotionOptions = supplier.getStorePromotionOptionList(supplier.getChosePayMethod());
            if (promotionOptions.size() > 0 && promotionOptions.get(0).isUseCoupon()) {
                couponLl.setVisibility(View.VISIBLE);
                if (supplier.isAllPromotionUnusable()) {
                    couponTv.setText(getString(R.string.no_discount_now));
                    couponTv.setTextColor(getColor(R.color.text_delete_color));
                } else {
                    couponTv.setText(getString(R.string.coupon_money, StringUtils.formatPrice(supplier.getSelectedOption().isUseCoupon() ? supplier.getSelectedOption().getReliefAmount() : 0)));
                    couponTv.setTextColor(getColor(supplier.getSelectedOption().isUseCoupon() ? R.color.prices : R.color.text_dark_black));
                }
            } else {
                couponLl.setVisibility(View.GONE);
            }
        }
        offMoneyTextView.setText(getString(R.string.coupon_money, StringUtils.formatPrice(supplier.getMoneyOffDiscountAmount())));
        seckillDiscountTv.setText(getString(R.string.coupon_money, StringUtils.formatPrice(supplier.getSeckillDiscountAmount())));
        // The total line is built from three parts: item quantity, settle price and delivery fee.
        totalTv.setLeft(getString(R.string.total_prices, supplier.getQuantity()));
        totalTv.setMiddle(StringUtils.formatPrice(supplier.getOrderSettlePrice()));
        totalTv.setRight(getString(R.string.freightage, StringUtils.formatPrice(supplier.getDeliveryFee())));
    }

    public void hideOptimizeTip() {
        optimizeTipTv.setVisibility(View.GONE);
    }

    /**
     * Callers rely on both effects: the label changes and the supplier's chosen method is
     * overwritten, which later price lookups use.
     */
    private void showPayMethod(PayMethod payMethod) {
        payMethodTv.setText(payMethod.getName());
        supplier.setChosePayMethod(payMethod);
    }

    /**
     * YouCai delivery shows its tag icon with only the fee; any other type clears the icon and
     * shows the type name, two spaces, then the formatted fee.
     */
    private void showDeliveryType(TextView textView, DeliveryType deliveryType) {
        if (deliveryType.isYouCaiDelivery()) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_tag_youcai_deliver);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setText(StringUtils.formatPrice(deliveryType.getDeliveryFee()));
        } else {
            textView.setCompoundDrawables(null, null, null, null);
            textView.setText(deliveryType.getName() + "  " + StringUtils.formatPrice(deliveryType.getDeliveryFee()));
        }
    }

    /**
     * Active only in read-only mode. A positive supplier id opens the vegetable list for that
     * supplier with jump_sku_id 0; otherwise the must-buy route opens with jumpCategoryId 0. With
     * no current activity nothing happens.
     */
    @OnClick(R.id.order_ll_supplierName)
    public void onSupplierClick() {
        if (mode == 2) {
            if (supplier.getSupplierId() > 0) {
                if (ActivityStack.getInstance().currentActivity() == null) {
                    return;
                }
                RouteRequest routeRequest = RouteRequest.from(ActivityStack.getInstance().currentActivity(), "youcai://main/vegetablelist");
                RouteRequest key = routeRequest.
                        put("supplier_id", supplier.getSupplierId()).
                        put("jump_sku_id", 0);
                key.open();
            } else {
                RouteRequest.from(getContext(), "youcai://main/restaurantmustbuy").put("jumpCategoryId", 0).open();
            }
        }
    }

    /**
     * Ignored in read-only mode and when fewer than two methods exist, matching the icon removal
     * in bind.
     */
    @OnClick(R.id.v_select_pay_method)
    public void onPayMethodClick() {
        final List<PayMethod> payMethods = supplier.getPayMethods();
        if (isReadOnly() || payMethods == null || payMethods.size() < 2) {
            return;
        }

        // Names are copied in list order, so the dialog's index i maps straight back to
        // payMethods.get(i).
        String[] items = new String[payMethods.size()];
        for (int i = 0; i < payMethods.size(); i++) {
            items[i] = payMethods.get(i).getName();
        }
        new MaterialDialogWrapper(getContext()).setTitle(R.string.select_payment_method).setItems(items,
                new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        PayMethod payMethod = payMethods.get(i);
                        // Choosing the method already selected does nothing and posts no event.
                        if (payMethod.equals(supplier.getChosePayMethod())) return;
                        showPayMethod(payMethod);
                        // The event carries the store option for the new method so listeners can
                        // recompute the order.
                        EventBusUtils.post(new PayMethodSelection(payMethod, supplier, supplier.getStoreOptionByPayMethod(payMethod)));
                    }
                }).build().show();

    }

    /**
     * Applies only store coupons of this holder's supplier: platform coupons, null input, a
     * mismatched supplier id, or a holder that has not been bound are ignored.
     */
    public void onCouponSelected(CouponTicket couponTicket) {
        if (supplier != null && couponTicket != null && !couponTicket.isTypePlatform() && supplier.getSupplierId() == couponTicket.getSupplierId()) {
            applyDiscount(couponTicket.getTicketMoney());
        }
    }

    /**
     * Updates the supplier's discount and then refreshes every price text; before bind it does
     * nothing.
     */
    public void applyDiscount(double discountMoney) {
        if (supplier != null) {
            supplier.updateDiscount(discountMoney);
            updatePriceViews(supplier);
        }
    }

    /**
     * A wrapper is always installed, so a null listener makes clicks no-ops. A non-null listener
     * gets the current supplier as the row's tag, read at call time, so call after bind; a null
     * listener removes the coupon text's icons.
     */
    public void setCouponClickListener(@Nullable final View.OnClickListener listener) {
        couponLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        if (listener != null) {
            couponLl.setTag(this.supplier);
        } else {
            couponTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Event payload posted when the user picks another pay method, carrying the method, its
     * supplier and the matching store option.
     */
    public static class PayMethodSelection {
        public PayMethod payMethod;
        public OrderSupplier supplier;
        public StoreOption storeOption;

        public PayMethodSelection(PayMethod payMethod, OrderSupplier supplier, StoreOption storeOption) {
            this.payMethod = payMethod;
            this.supplier = supplier;
            this.storeOption = storeOption;
        }

        public StoreOption getStoreOption() {
            return storeOption;
        }

        public PayMethod getPayMethod() {
            return payMethod;
        }

        public OrderSupplier getSupplier() {
            return supplier;
        }
    }
}
