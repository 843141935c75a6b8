/*
 * Click listener that the cart SKU view binding attaches to the SKU view, forwarding each accepted
 * click to the holder's onSkuViewClicked; as a DebouncingOnClickListener it lets ButterKnife drop
 * rapid repeat clicks before doClick runs.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class CartSkuViewHolder_ViewBinding$1 extends DebouncingOnClickListener {
    /**
     * Kept so the listener stays tied to the binding that created it; the binding clears the
     * view's listener on unbind, which releases this object.
     */
    public final CartSkuViewHolder_ViewBinding this$0;
    public final CartSkuViewHolder val$target;

    public CartSkuViewHolder_ViewBinding$1(CartSkuViewHolder_ViewBinding cartSkuViewHolder_ViewBinding, CartSkuViewHolder cartSkuViewHolder) {
        InstantFixClassMap.get(1633, 9862);
        this.this$0 = cartSkuViewHolder_ViewBinding;
        this.val$target = cartSkuViewHolder;
    }

    @Override
    public void doClick(View view) {
        // When the incremental-change runtime returns a replacement for this method, the click is
        // handed to it and the holder is not called directly.
        IncrementalChange change = InstantFixClassMap.get(1633, 9863);
        if (change != null) {
            change._access$dispatch(9863, this, view);
        } else {
            this.val$target.onSkuViewClicked();
        }
    }
}
