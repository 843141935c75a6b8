/*
 * Click listener for the cart row's checkbox view, handing the clicked view to the holder's
 * onCheckedChange as a CheckBox after ButterKnife's debouncing has filtered repeat clicks.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class CartSkuViewHolder_ViewBinding$2 extends DebouncingOnClickListener {
    public final CartSkuViewHolder_ViewBinding this$0;
    public final CartSkuViewHolder val$target;

    public CartSkuViewHolder_ViewBinding$2(CartSkuViewHolder_ViewBinding cartSkuViewHolder_ViewBinding, CartSkuViewHolder cartSkuViewHolder) {
        InstantFixClassMap.get(1609, 9720);
        this.this$0 = cartSkuViewHolder_ViewBinding;
        this.val$target = cartSkuViewHolder;
    }

    @Override
    public void doClick(View view) {
        IncrementalChange change = InstantFixClassMap.get(1609, 9721);
        if (change != null) {
            change._access$dispatch(9721, this, view);
        } else {
            // castParam casts the clicked view to CheckBox and throws an exception naming doClick
            // and onCheckedChange if it is another type; this works because the binding attaches
            // this listener only to R.id.checkbox, which must therefore be a CheckBox in the row
            // layout.
            this.val$target.onCheckedChange(Utils.castParam(view, "doClick", 0, "onCheckedChange", 0, CheckBox.class));
        }
    }
}
