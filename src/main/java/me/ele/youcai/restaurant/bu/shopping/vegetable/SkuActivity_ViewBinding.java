/*
 * Wires SkuActivity's fields and click handlers to views found by id. The one-argument constructor
 * searches the activity's window decor view, and the two-argument one searches a given root view.
 * It stores the view pager, detail text, operation view and count label on the activity. It also
 * attaches debouncing click listeners that call addSkuToCart, onFavor, onCartClick and
 * onSupplierClick. Each clickable view is also kept in a field of this object, so unbind can
 * remove its listener after clearing the activity's fields. A second unbind throws
 * IllegalStateException.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.RoundSkuOperationView;

public class SkuActivity_ViewBinding implements Unbinder {
    private SkuActivity target;

    private View viewAddSku;

    private View viewFavor;

    private View viewCart;

    private View viewSupplier;

    @UiThread
    public SkuActivity_ViewBinding(SkuActivity target) {
        // The decor view is the root of the activity's window, so any view in its layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkuActivity_ViewBinding(final SkuActivity target, View source) {
        InstantFixClassMap.get(1738, 10411);
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // tv_add_sku is kept as a plain View, both in the activity's addSkuView and in viewAddSku
        // for unbinding later.
        view = Utils.findRequiredView(source, R.id.tv_add_sku, "field 'addSkuView' and method 'addSkuToCart'");
        target.addSkuView = view;
        viewAddSku = view;
        // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks before they
        // reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(1878, 10950);
            }

            @Override
            public void doClick(View v) {
                // Each doClick first checks for an IncrementalChange under its own key. If one is
                // present, the click goes to it and the activity method is not called.
                IncrementalChange incrementalChange = InstantFixClassMap.get(1878, 10951);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(10951, this, v);
                    return;
                }
                target.addSkuToCart();
            }
        });
        // The favor view is found once as a View to attach the listener, then cast to TextView for
        // favorView. castView fails if it is not a TextView.
        viewFavor = view = Utils.findRequiredView(source, R.id.tv_favor, "field 'favorView' and method 'onFavor'");
        target.favorView = Utils.castView(view, R.id.tv_favor, "field 'favorView'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(1864, 10907);
            }

            @Override
            public void doClick(View v) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1864, 10908);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(10908, this, v);
                    return;
                }
                target.onFavor();
            }
        });

        target.detailMsgView =
                Utils.findRequiredViewAsType(source, R.id.tv_detail_msg, "field 'detailMsgView'", TextView.class);
        target.skuOperationView =
                Utils.findRequiredViewAsType(source, R.id.sku_operation, "field 'skuOperationView'", RoundSkuOperationView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'countTv'", TextView.class);
        // The cart and supplier views are bound only for their clicks and no activity field gets
        // them. Only viewCart and viewSupplier keep them for unbinding.
        view = Utils.findRequiredView(source, R.id.food_list_order_cart, "method 'onCartClick'");
        viewCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(1767, 10524);
            }

            @Override
            public void doClick(View v) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1767, 10525);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(10525, this, v);
                    return;
                }
                target.onCartClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_supplier, "method 'onSupplierClick'");
        viewSupplier = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(1776, 10542);
            }

            @Override
            public void doClick(View v) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1776, 10543);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(10543, this, v);
                    return;
                }
                target.onSupplierClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // As in the click handlers, an IncrementalChange takes over the whole unbind when one is
        // present.
        IncrementalChange incrementalChange = InstantFixClassMap.get(1738, 10412);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10412, this);
            return;
        }
        SkuActivity target = this.target;
        // target is cleared at once, so calling unbind twice fails here before any listener is
        // touched a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are set to null so it stops referencing the views.
        target.viewPager = null;
        target.addSkuView = null;
        target.favorView = null;
        target.detailMsgView = null;
        target.skuOperationView = null;
        target.countTv = null;

        // Listeners are removed through the views saved during construction, because the activity
        // has no field for the cart or supplier views.
        viewAddSku.setOnClickListener(null);
        viewAddSku = null;
        viewFavor.setOnClickListener(null);
        viewFavor = null;
        viewCart.setOnClickListener(null);
        viewCart = null;
        viewSupplier.setOnClickListener(null);
        viewSupplier = null;
    }
}
