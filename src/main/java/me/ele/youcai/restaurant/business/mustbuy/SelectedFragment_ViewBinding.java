/*
 * Connects SelectedFragment's views to its fields and click handlers. The constructor looks up
 * each view by id under the source view, stores it on the fragment, and hooks three debounced
 * click listeners for price sort, cart and search. unbind() undoes this by nulling the fragment's
 * fields and removing those listeners, and it may run only once per binding.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.yc.views.PinnedHeaderListView;
import me.ele.youcai.restaurant.R;

public class SelectedFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value marks the binding as released.
     */
    public SelectedFragment target;

    /**
     * Kept only so that unbind() can detach the listener set on this view.
     */
    public View priceSortClickView;

    public View cartClickView;

    public View searchClickView;

    @UiThread
    public SelectedFragment_ViewBinding(final SelectedFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing under source or the view has the
        // wrong type, and the quoted text names the field in that error.
        target.skuListView = Utils.findRequiredViewAsType(source, R.id.sku_list, "field 'skuListView'", PinnedHeaderListView.class);
        target.placeholderContainer = Utils.findRequiredView(source, R.id.placeholder_ll_container, "field 'placeholderContainer'");
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyTv'", TextView.class);
        target.progressView = Utils.findRequiredView(source, R.id.mustBuy_include_progress, "field 'progressView'");
        // Looked up once as a plain View; the same object is then cast for the field and reused
        // for the click listener.
        view = Utils.findRequiredView(source, R.id.tv_menu_price, "field 'priceSortView' and method 'onMenuPriceClick'");
        target.priceSortView = Utils.castView(view, R.id.tv_menu_price, "field 'priceSortView'", TextView.class);
        priceSortClickView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a burst of
        // taps calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam checks that the clicked view is a TextView before handing it to
                // onMenuPriceClick.
                target.onMenuPriceClick(Utils.<TextView>castParam(v, "doClick", 0, "onMenuPriceClick", 0, TextView.class));
            }
        });
        target.cartNumView = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'cartNumView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.show_cart, "field 'cartIconLayout' and method 'showCart'");
        target.cartIconLayout = Utils.castView(view, R.id.show_cart, "field 'cartIconLayout'", FrameLayout.class);
        cartClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCart();
            }
        });
        target.categoryListView = Utils.findRequiredViewAsType(source, R.id.el_double_menu, "field 'categoryListView'", ExpandableListView.class);
        target.contentLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contentLinearLayout'", LinearLayout.class);
        // The search view gets a listener only; no field of the fragment keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.tv_selected_search, "method 'onSearchClick'");
        searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectedFragment target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later call stops at the check above.
        this.target = null;

        target.skuListView = null;
        target.placeholderContainer = null;
        target.emptyTv = null;
        target.progressView = null;
        target.priceSortView = null;
        target.cartNumView = null;
        target.cartIconLayout = null;
        target.categoryListView = null;
        target.contentLinearLayout = null;

        // The listeners are removed because each anonymous listener holds the fragment, and the
        // views would otherwise keep it reachable.
        priceSortClickView.setOnClickListener(null);
        priceSortClickView = null;
        cartClickView.setOnClickListener(null);
        cartClickView = null;
        searchClickView.setOnClickListener(null);
        searchClickView = null;
    }
}
