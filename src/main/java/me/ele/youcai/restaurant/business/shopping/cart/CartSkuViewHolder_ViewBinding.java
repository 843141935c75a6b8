/*
 * Wires a cart SKU row's views into a CartSkuViewHolder: the constructor looks up the price and
 * image views by id and stores them in the holder, then attaches the two debounced listeners that
 * route clicks to the holder. unbind reverses all of this and may run only once per binding; the
 * holder's fields stay null until another binding is made.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.RichTextView;

public class CartSkuViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null value to detect a second call.
     */
    public CartSkuViewHolder target;

    public View skuView;

    public View checkboxView;

    @UiThread
    public CartSkuViewHolder_ViewBinding(final CartSkuViewHolder target, View source) {
        InstantFixClassMap.get(1606, 9714);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or has the wrong type, so
        // the row layout must contain both views.
        target.priceView = Utils.findRequiredViewAsType(source, R.id.cart_item_sku_price_tv, "field 'priceView'", RichTextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.cart_item_pic_iv, "field 'imageView'", ImageView.class);
        // The view is kept in a field so unbind can detach the listener later.
        skuView = Utils.findRequiredView(source, R.id.sku_view, "method 'onSkuViewClicked'");
        skuView.setOnClickListener(new CartSkuViewHolder_ViewBinding$1(this, target));
        checkboxView = Utils.findRequiredView(source, R.id.checkbox, "method 'onCheckedChange'");
        checkboxView.setOnClickListener(new CartSkuViewHolder_ViewBinding$2(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(1606, 9715);
        if (change != null) {
            change._access$dispatch(9715, this);
            return;
        }
        CartSkuViewHolder target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.priceView = null;
        target.imageView = null;

        // Detaching the listeners drops the only references the views hold to the holder through
        // this binding.
        skuView.setOnClickListener(null);
        skuView = null;
        checkboxView.setOnClickListener(null);
        checkboxView = null;
    }
}
