/*
 * Binds the views of one order-list row, found by resource id under a root view, to fields of
 * OrderListItemViewHolder, and routes taps on six of them to the holder's handler methods. The
 * constructor looks up each view, checks its type, and for each clickable view also keeps the view
 * in a field of this class and attaches a listener that calls the holder. unbind reverses this: it
 * nulls the holder's view fields, then detaches the six listeners and clears the kept views. A
 * second unbind throws. Every method and listener first asks InstantFixClassMap for a replacement;
 * when one is returned, the call is forwarded to it and the rest of the body is skipped.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.RepurchaseView;

public class OrderListItemViewHolder_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared first in unbind, so a null here means the bindings have
     * already been released.
     */
    public OrderListItemViewHolder viewHolder;

    /**
     * The six click-view fields keep the clickable views so unbind can still reach them to detach
     * listeners after the holder's own fields are nulled.
     */
    public View supplierNameClickView;

    public View cancelClickView;

    public View actionClickView;

    public View commentClickView;

    public View afterSalesClickView;

    public View salesDetailClickView;

    @UiThread
    public OrderListItemViewHolder_ViewBinding(OrderListItemViewHolder viewHolder, View source) {
        InstantFixClassMap.get(2434, 13573);
        this.viewHolder = viewHolder;
        View view;
        // The description string is used in the exception message thrown when no view with this id
        // exists under source, so a layout missing the id fails at bind time rather than leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.tv_supplier_name, "field 'supplierNameView' and method 'onSupplierNameClicked'");
        // castView throws, naming the field, if the found view is not a TextView.
        viewHolder.supplierNameView = Utils.castView(view, R.id.tv_supplier_name, "field 'supplierNameView'", TextView.class);
        supplierNameClickView = view;
        // The debouncing listener ignores further clicks until the main thread runs its next
        // posted task, so a fast double tap runs onSupplierNameClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(2466, 13723);
            }

            @Override
            public void doClick(View v) {
                // When a replacement exists, it receives this listener and the clicked view, and
                // the holder method below is not called.
                IncrementalChange change = InstantFixClassMap.get(2466, 13724);
                if (change != null) {
                    change._access$dispatch(13724, this, v);
                    return;
                }
                viewHolder.onSupplierNameClicked();
            }
        });
        // This view has no click handler, so findRequiredViewAsType does the lookup and the type
        // check in one step, and no click-view field is kept.
        viewHolder.skuNameTv = Utils.findRequiredViewAsType(source, R.id.order_tv_skuName, "field 'skuNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'cancelView' and method 'onActionCancel'");
        viewHolder.cancelView = Utils.castView(view, R.id.tv_order_cancel, "field 'cancelView'", TextView.class);
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(2467, 13725);
            }

            @Override
            public void doClick(View v) {
                IncrementalChange change = InstantFixClassMap.get(2467, 13726);
                if (change != null) {
                    change._access$dispatch(13726, this, v);
                    return;
                }
                viewHolder.onActionCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_action, "field 'actionView' and method 'onOrderActionClicked'");
        viewHolder.actionView = Utils.castView(view, R.id.tv_order_action, "field 'actionView'", TextView.class);
        actionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(2528, 13961);
            }

            @Override
            public void doClick(View v) {
                IncrementalChange change = InstantFixClassMap.get(2528, 13962);
                if (change != null) {
                    change._access$dispatch(13962, this, v);
                    return;
                }
                viewHolder.onOrderActionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_action_comment, "field 'commentView' and method 'onActionCommentClicked'");
        viewHolder.commentView = Utils.castView(view, R.id.tv_action_comment, "field 'commentView'", TextView.class);
        commentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(2386, 13375);
            }

            @Override
            public void doClick(View v) {
                IncrementalChange change = InstantFixClassMap.get(2386, 13376);
                if (change != null) {
                    change._access$dispatch(13376, this, v);
                    return;
                }
                viewHolder.onActionCommentClicked();
            }
        });
        viewHolder.repurchaseView = Utils.findRequiredViewAsType(source, R.id.tv_order_buyAgain, "field 'repurchaseView'", RepurchaseView.class);
        view = Utils.findRequiredView(source, R.id.tv_action_after_sales, "field 'afterSalesView' and method 'goApplyAfterSales'");
        viewHolder.afterSalesView = Utils.castView(view, R.id.tv_action_after_sales, "field 'afterSalesView'", TextView.class);
        afterSalesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(2410, 13480);
            }

            @Override
            public void doClick(View v) {
                IncrementalChange change = InstantFixClassMap.get(2410, 13481);
                if (change != null) {
                    change._access$dispatch(13481, this, v);
                    return;
                }
                viewHolder.goApplyAfterSales();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_action_after_sales_detail, "field 'salesDetailView' and method 'goAfterSalesDetails'");
        // salesDetailView is a plain View, so there is no cast and any view type under this id is
        // accepted.
        viewHolder.salesDetailView = view;
        salesDetailClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(2474, 13771);
            }

            @Override
            public void doClick(View v) {
                IncrementalChange change = InstantFixClassMap.get(2474, 13772);
                if (change != null) {
                    change._access$dispatch(13772, this, v);
                    return;
                }
                viewHolder.goAfterSalesDetails();
            }
        });
        // The badge is also taken as a plain View with no type check and no listener.
        viewHolder.afterSalesBadgeView = Utils.findRequiredView(source, R.id.after_sales_badge, "field 'afterSalesBadgeView'");
        viewHolder.orderTintTv = Utils.findRequiredViewAsType(source, R.id.tv_order_complete_tint, "field 'orderTintTv'", TextView.class);
        viewHolder.orderActionBar = Utils.findRequiredViewAsType(source, R.id.order_action_bar, "field 'orderActionBar'", ViewGroup.class);
        // skuImgs becomes an array of exactly four ImageViews, ordered sku1 to sku4; all four ids
        // must exist, so a row layout with fewer image slots fails here.
        viewHolder.skuImgs = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.order_iv_sku1, "field 'skuImgs'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.order_iv_sku2, "field 'skuImgs'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.order_iv_sku3, "field 'skuImgs'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.order_iv_sku4, "field 'skuImgs'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        // In unbind the replacement receives only this binding, and none of the clearing below
        // runs.
        IncrementalChange change = InstantFixClassMap.get(2434, 13574);
        if (change != null) {
            change._access$dispatch(13574, this);
            return;
        }
        // Checking the holder reference first makes a second unbind throw IllegalStateException
        // instead of a NullPointerException on the already cleared click views below.
        OrderListItemViewHolder target = this.viewHolder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before anything else makes any later unbind call fail the check
        // above.
        viewHolder = null;
        // Nulling the holder's fields stops the holder from keeping this row's views reachable
        // through them.
        target.supplierNameView = null;
        target.skuNameTv = null;
        target.cancelView = null;
        target.actionView = null;
        target.commentView = null;
        target.repurchaseView = null;
        target.afterSalesView = null;
        target.salesDetailView = null;
        target.afterSalesBadgeView = null;
        target.orderTintTv = null;
        target.orderActionBar = null;
        target.skuImgs = null;
        // Each listener captured viewHolder, so removing it breaks the link from the view back to
        // the holder; after this, taps on the view do nothing.
        supplierNameClickView.setOnClickListener(null);
        supplierNameClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        actionClickView.setOnClickListener(null);
        actionClickView = null;
        commentClickView.setOnClickListener(null);
        commentClickView = null;
        afterSalesClickView.setOnClickListener(null);
        afterSalesClickView = null;
        salesDetailClickView.setOnClickListener(null);
        salesDetailClickView = null;
    }
}
