/*
 * Forwards a debounced tap on the supplier-name view to the holder's onSupplierClick. The
 * order-detail binding creates it with that holder and sets it as that view's click listener.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class OrderDetailViewHolder_ViewBinding$2 extends DebouncingOnClickListener {
    /**
     * The binding that created this listener. doClick only reads val$target.
     */
    public final OrderDetailViewHolder_ViewBinding this$0;
    public final OrderDetailViewHolder val$target;

    public OrderDetailViewHolder_ViewBinding$2(OrderDetailViewHolder_ViewBinding binding, OrderDetailViewHolder val$target) {
        super();
        InstantFixClassMap.get(2371, 13306);
        this.this$0 = binding;
        this.val$target = val$target;
    }

    @Override
    public void doClick(View view) {
        // If a replacement implementation is registered for this method, the call goes to it and
        // onSupplierClick is not reached.
        IncrementalChange change = InstantFixClassMap.get(2371, 13307);
        if (change != null) {
            change._access$dispatch(13307, this, view);
            return;
        }
        this.val$target.onSupplierClick();
    }
}
