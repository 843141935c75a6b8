/*
 * Fills the order-detail holder's view fields by looking up each id under the given root view and
 * casting it to the field's type. It also wires two click handlers, on the pay-method row and the
 * supplier name. The constructor keeps the two clickable views so that unbind can detach their
 * listeners later. unbind nulls every field the constructor assigned and then drops those views.
 * Construction is marked for the UI thread. unbind works once per binding: a second call finds
 * target null and throws.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.RestrictHeightListView;
import me.ele.youcai.restaurant.view.RichTextView;

public class OrderDetailViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    public OrderDetailViewHolder target;
    /**
     * The raw clickable views are kept here because unbind must clear their listeners after the
     * holder's typed fields are already null.
     */
    public View payMethodView;
    public View supplierView;

    @UiThread
    public OrderDetailViewHolder_ViewBinding(OrderDetailViewHolder target, View view) {
        InstantFixClassMap.get(2262, 12835);
        this.target = target;
        // Utils.findRequiredViewAsType throws if the id is absent under view or the view has
        // another class. The quoted text names the field in that error.
        target.buyerMessageEt = Utils.findRequiredViewAsType(view, R.id.et_buyerMessage, "field 'buyerMessageEt'", EditText.class);
        target.contactBtn = Utils.findRequiredViewAsType(view, R.id.order_btn_contact, "field 'contactBtn'", Button.class);
        // Looked up once as a plain View because it serves both the payMethodLl field and the
        // click handler. The description names both uses so a missing id reports them.
        View payMethodView = Utils.findRequiredView(view, R.id.v_select_pay_method, "field 'payMethodLl' and method 'onPayMethodClick'");
        target.payMethodLl = Utils.castView(payMethodView, R.id.v_select_pay_method, "field 'payMethodLl'", LinearLayout.class);
        // Saved on the binding so unbind can remove the listener set just below.
        this.payMethodView = payMethodView;
        // The listener holds the holder and calls its onPayMethodClick on each debounced click.
        payMethodView.setOnClickListener(new OrderDetailViewHolder_ViewBinding$1(this, target));
        target.payMethodTv = Utils.findRequiredViewAsType(view, R.id.tv_pay_method, "field 'payMethodTv'", TextView.class);
        target.deliveryTypeTv = Utils.findRequiredViewAsType(view, R.id.tv_deliveryType, "field 'deliveryTypeTv'", TextView.class);
        // No cast here, so couponLl receives the plain View. buyerMessageLl and orderPriceView are
        // filled the same way.
        target.couponLl = Utils.findRequiredView(view, R.id.v_select_coupon, "field 'couponLl'");
        target.discountTextView = Utils.findRequiredViewAsType(view, R.id.order_tv_coupon, "field 'discountTextView'", TextView.class);
        target.orderSkuContainer = Utils.findRequiredViewAsType(view, R.id.order_ll_skuList, "field 'orderSkuContainer'", LinearLayout.class);
        // Same pattern as the pay-method view: one lookup serves both supplierNameTv and the
        // onSupplierClick listener.
        View supplierView = Utils.findRequiredView(view, R.id.order_tv_supplierName, "field 'supplierNameTv' and method 'onSupplierClick'");
        target.supplierNameTv = Utils.castView(supplierView, R.id.order_tv_supplierName, "field 'supplierNameTv'", TextView.class);
        this.supplierView = supplierView;
        // This listener also holds the holder, so unbind detaches it before dropping supplierView.
        supplierView.setOnClickListener(new OrderDetailViewHolder_ViewBinding$2(this, target));
        target.buyerMessageLl = Utils.findRequiredView(view, R.id.v_select_buyerMessage, "field 'buyerMessageLl'");
        target.orderPriceTv = Utils.findRequiredViewAsType(view, R.id.tv_orderPrice, "field 'orderPriceTv'", TextView.class);
        target.couponTv = Utils.findRequiredViewAsType(view, R.id.tv_coupon, "field 'couponTv'", TextView.class);
        target.offMoneyTextView = Utils.findRequiredViewAsType(view, R.id.tv_off_money, "field 'offMoneyTextView'", TextView.class);
        // The cast targets the app's RichTextView, so the layout must declare that class for this
        // id or binding fails.
        target.totalTv = Utils.findRequiredViewAsType(view, R.id.order_tv_total, "field 'totalTv'", RichTextView.class);
        target.orderPriceView = Utils.findRequiredView(view, R.id.v_select_orderPrice, "field 'orderPriceView'");
        target.overRangeTv = Utils.findRequiredViewAsType(view, R.id.order_tv_over_range, "field 'overRangeTv'", TextView.class);
        target.salesPromotionRl = Utils.findRequiredViewAsType(view, R.id.v_select_sales_promotion, "field 'salesPromotionRl'", RelativeLayout.class);
        target.saleLabelTv = Utils.findRequiredViewAsType(view, R.id.tv_sales_label, "field 'saleLabelTv'", TextView.class);
        target.orderTotalPriceLabel = Utils.findRequiredViewAsType(view, R.id.order_tv_orderPrice, "field 'orderTotalPriceLabel'", TextView.class);
        target.platformCouponRl = Utils.findRequiredViewAsType(view, R.id.rl_platform_coupon, "field 'platformCouponRl'", RelativeLayout.class);
        target.platformCouponTv = Utils.findRequiredViewAsType(view, R.id.tv_platform_coupon, "field 'platformCouponTv'", TextView.class);
        target.buyMessageTv = Utils.findRequiredViewAsType(view, R.id.tv_buyMessage, "field 'buyMessageTv'", TextView.class);
        target.optimizeTipTv = Utils.findRequiredViewAsType(view, R.id.tv_optimize_tip, "field 'optimizeTipTv'", TextView.class);
        // The cast targets the app's RestrictHeightListView, so a plain ListView at this id would
        // throw here.
        target.warehouseLv = Utils.findRequiredViewAsType(view, R.id.lv_warehouse, "field 'warehouseLv'", RestrictHeightListView.class);
        target.deliveryTimeRl = Utils.findRequiredViewAsType(view, R.id.v_select_deliveryTime, "field 'deliveryTimeRl'", RelativeLayout.class);
        target.deliveryTypeRl = Utils.findRequiredViewAsType(view, R.id.v_select_deliveryType, "field 'deliveryTypeRl'", RelativeLayout.class);
        target.deliveryTimeTv = Utils.findRequiredViewAsType(view, R.id.tv_deliveryTime, "field 'deliveryTimeTv'", TextView.class);
        target.seckillActRl = Utils.findRequiredViewAsType(view, R.id.rl_seckill_act, "field 'seckillActRl'", RelativeLayout.class);
        target.seckillDiscountTv = Utils.findRequiredViewAsType(view, R.id.tv_seckill_discount, "field 'seckillDiscountTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A registered replacement implementation takes over unbind entirely, including the
        // cleared-state check below.
        IncrementalChange change = InstantFixClassMap.get(2262, 12836);
        if (change != null) {
            change._access$dispatch(12836, this);
            return;
        }
        OrderDetailViewHolder target = this.target;
        // target is nulled before anything else below, so any later call lands here and throws
        // instead of clearing views a second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so the guard above trips on every later call.
            this.target = null;
            // Each field assigned in the constructor is nulled, so the holder no longer keeps
            // references to views from this layout.
            target.buyerMessageEt = null;
            target.contactBtn = null;
            target.payMethodLl = null;
            target.payMethodTv = null;
            target.deliveryTypeTv = null;
            target.couponLl = null;
            target.discountTextView = null;
            target.orderSkuContainer = null;
            target.supplierNameTv = null;
            target.buyerMessageLl = null;
            target.orderPriceTv = null;
            target.couponTv = null;
            target.offMoneyTextView = null;
            target.totalTv = null;
            target.orderPriceView = null;
            target.overRangeTv = null;
            target.salesPromotionRl = null;
            target.saleLabelTv = null;
            target.orderTotalPriceLabel = null;
            target.platformCouponRl = null;
            target.platformCouponTv = null;
            target.buyMessageTv = null;
            target.optimizeTipTv = null;
            target.warehouseLv = null;
            target.deliveryTimeRl = null;
            target.deliveryTypeRl = null;
            target.deliveryTimeTv = null;
            target.seckillActRl = null;
            target.seckillDiscountTv = null;
            // Listeners are removed before the views are dropped, because each listener holds the
            // holder and would otherwise stay reachable from the view.
            this.payMethodView.setOnClickListener(null);
            this.payMethodView = null;
            this.supplierView.setOnClickListener(null);
            this.supplierView = null;
            return;
        }
    }
}
