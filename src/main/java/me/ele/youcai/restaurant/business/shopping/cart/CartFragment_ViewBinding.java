/*
 * Connects CartFragment's view fields and click handlers to an inflated layout, and later undoes
 * that. The constructor looks up each required view by id and stores it in the fragment's fields.
 * For four views it also installs one of the CartFragment_ViewBinding$1 to $4 listeners and keeps
 * the view so unbind can detach it. unbind clears the fragment fields and the listeners, then
 * nulls target, so each binding can be cleared only once.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.AccountWarningView;
import me.ele.youcai.restaurant.view.CustomToolBar;
import me.ele.youcai.restaurant.view.RichTextView;
import me.ele.youcai.restaurant.view.YcCheckBox;

public class CartFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value marks the binding as already
     * cleared.
     */
    public CartFragment target;
    /**
     * Views that received a click listener, held so unbind can remove it. The select-all view is
     * the same object as the fragment's selectAllCheckBox; goShoppingClickView has no matching
     * fragment field.
     */
    public View selectAllClickView;
    public View cartTipClickView;
    public View confirmClickView;
    public View goShoppingClickView;

    @UiThread
    public CartFragment_ViewBinding(final CartFragment target, View source) {
        InstantFixClassMap.get(1680, 10155);
        this.target = target;
        View view = source;
        target.selectedItems = Utils.findRequiredViewAsType(view, R.id.tv_selected_items, "field 'selectedItems'", TextView.class);
        target.cartRecycleView = Utils.findRequiredViewAsType(view, R.id.cart_list, "field 'cartRecycleView'", EMRecyclerView.class);
        target.priceTextView = Utils.findRequiredViewAsType(view, R.id.cart_bar_price_tv, "field 'priceTextView'", RichTextView.class);
        // The view is looked up once as a plain View. It is then cast for the field and reused for
        // the listener, so the field and the click target are the same object.
        View view2 = Utils.findRequiredView(view, R.id.cart_bar_cb, "field 'selectAllCheckBox' and method 'onSelectAllClicked'");
        target.selectAllCheckBox = Utils.castView(view2, R.id.cart_bar_cb, "field 'selectAllCheckBox'", YcCheckBox.class);
        this.selectAllClickView = view2;
        view2.setOnClickListener(new CartFragment_ViewBinding$1(this, target));
        target.barContainer = Utils.findRequiredView(view, R.id.cart_bar_container_ll, "field 'barContainer'");
        view2 = Utils.findRequiredView(view, R.id.tv_cart_tips, "field 'cartTipView' and method 'dismissCartTipView'");
        target.cartTipView = Utils.castView(view2, R.id.tv_cart_tips, "field 'cartTipView'", TextView.class);
        this.cartTipClickView = view2;
        view2.setOnClickListener(new CartFragment_ViewBinding$2(this, target));
        view2 = Utils.findRequiredView(view, R.id.tv_submit_cart, "field 'confirmView' and method 'onGoOrderClick'");
        target.confirmView = Utils.castView(view2, R.id.tv_submit_cart, "field 'confirmView'", TextView.class);
        this.confirmClickView = view2;
        view2.setOnClickListener(new CartFragment_ViewBinding$3(this, target));
        target.customToolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'customToolBar'", CustomToolBar.class);
        target.warningView = Utils.findRequiredViewAsType(view, R.id.custom_warning, "field 'warningView'", AccountWarningView.class);
        // This view only gets a click listener and is never stored on the fragment.
        view2 = Utils.findRequiredView(view, R.id.tv_go_shopping, "method 'goShopping'");
        this.goShoppingClickView = view2;
        view2.setOnClickListener(new CartFragment_ViewBinding$4(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1680, 10156);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(10156, this);
            return;
        }
        CartFragment target = this.target;
        if (target == null) {
            // A second unbind call reaches here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is nulled before any field is cleared, so a later call fails at the check above
        // instead of clearing things again.
        this.target = null;
        target.warningView = null;
        target.selectedItems = null;
        target.cartRecycleView = null;
        target.priceTextView = null;
        target.selectAllCheckBox = null;
        target.barContainer = null;
        target.cartTipView = null;
        target.confirmView = null;
        target.customToolBar = null;
        // Detaching each listener drops the view's reference to the listener objects, which hold
        // both this binding and the fragment.
        this.selectAllClickView.setOnClickListener(null);
        this.selectAllClickView = null;
        this.cartTipClickView.setOnClickListener(null);
        this.cartTipClickView = null;
        this.confirmClickView.setOnClickListener(null);
        this.confirmClickView = null;
        this.goShoppingClickView.setOnClickListener(null);
        this.goShoppingClickView = null;
    }
}
