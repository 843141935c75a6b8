/*
 * Binds the row's tv_time view to the holder's timeTv field and fails if the view is missing.
 * unbind clears both the target and the field.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.RichTextView;

public class CartDeliveryListViewHolder_ViewBinding implements Unbinder {
    public CartDeliveryListViewHolder target;

    @UiThread
    public CartDeliveryListViewHolder_ViewBinding(CartDeliveryListViewHolder target, View source) {
        this.target = target;

        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", RichTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartDeliveryListViewHolder target = this.target;
        // A second unbind throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeTv = null;
    }
}
