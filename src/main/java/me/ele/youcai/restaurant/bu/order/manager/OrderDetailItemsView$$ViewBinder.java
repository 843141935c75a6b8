/*
 * Attaches click listeners to two views of an OrderDetailItemsView. The supplier row gets a
 * SupplierViewClickListener and the supplier mobile text gets a SupplierMobileClickListener, each
 * built from this binder and the target. Both views are looked up with findRequiredView. unbind is
 * empty because no references are kept.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.youcai.restaurant.R;

public class OrderDetailItemsView$$ViewBinder<T extends OrderDetailItemsView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.order_supplier, "method 'onSupplierViewClick'")).setOnClickListener(
                new SupplierViewClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.tv_order_supplier_mobile, "method 'onSupplierMobileClicked'")).setOnClickListener(
                new SupplierMobileClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
    }
}
