/*
 * Fills the SKU holder's image, two after-sales views and badge from the given row view. It
 * attaches debounced listeners that call goApplyAfterSales and goApplyAfterDetail. The two
 * clickable views are kept so unbind can detach their listeners. unbind then nulls the holder's
 * four fields. A second unbind throws because target is already null.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class OrderSkuViewHolder_ViewBinding implements Unbinder {
    /**
     * The bound holder. It is null after unbind, which makes repeated calls fail.
     */
    public OrderSkuViewHolder target;
    public View applySalesView;
    public View salesDetailView;

    @UiThread
    public OrderSkuViewHolder_ViewBinding(OrderSkuViewHolder target, View view) {
        InstantFixClassMap.get(2265, 12846);
        this.target = target;
        target.imgIv = Utils.findRequiredViewAsType(view, R.id.order_iv_img, "field 'imgIv'", ImageView.class);
        // One lookup serves both the applySalesView field and the goApplyAfterSales listener. The
        // description names both so a missing id reports them.
        View applySalesView = Utils.findRequiredView(view, R.id.tv_action_after_sales, "field 'applySalesView' and method 'goApplyAfterSales'");
        target.applySalesView = Utils.castView(applySalesView, R.id.tv_action_after_sales, "field 'applySalesView'", TextView.class);
        this.applySalesView = applySalesView;
        applySalesView.setOnClickListener(new OrderSkuViewHolder_ViewBinding$1(this, target));
        // Same pattern for the detail view, which is also the view bind disables when the item's
        // after-sales is closed.
        View salesDetailView = Utils.findRequiredView(view, R.id.tv_after_sales_detail, "field 'salesDetailView' and method 'goApplyAfterDetail'");
        target.salesDetailView = Utils.castView(salesDetailView, R.id.tv_after_sales_detail, "field 'salesDetailView'", TextView.class);
        this.salesDetailView = salesDetailView;
        salesDetailView.setOnClickListener(new OrderSkuViewHolder_ViewBinding$2(this, target));
        target.afterSalesBadgeView = Utils.findRequiredView(view, R.id.after_sales_badge, "field 'afterSalesBadgeView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(2265, 12847);
        if (change != null) {
            change._access$dispatch(12847, this);
            return;
        }
        OrderSkuViewHolder target = this.target;
        // target is nulled next, so only the first call gets past this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.imgIv = null;
            target.applySalesView = null;
            target.salesDetailView = null;
            target.afterSalesBadgeView = null;
            // Listeners hold the holder, so they are removed before the views are dropped.
            this.applySalesView.setOnClickListener(null);
            this.applySalesView = null;
            this.salesDetailView.setOnClickListener(null);
            this.salesDetailView = null;
            return;
        }
    }
}
