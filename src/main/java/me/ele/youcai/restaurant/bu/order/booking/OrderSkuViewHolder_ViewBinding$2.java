/*
 * Forwards a debounced tap on the after-sales detail view to the SKU holder's goApplyAfterDetail.
 * The SKU binding creates it with that holder and sets it as that view's click listener.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class OrderSkuViewHolder_ViewBinding$2 extends DebouncingOnClickListener {
    /**
     * The binding that created this listener. doClick only reads val$target.
     */
    public final OrderSkuViewHolder_ViewBinding this$0;
    public final OrderSkuViewHolder val$target;

    public OrderSkuViewHolder_ViewBinding$2(OrderSkuViewHolder_ViewBinding binding, OrderSkuViewHolder val$target) {
        super();
        InstantFixClassMap.get(2368, 13295);
        this.this$0 = binding;
        this.val$target = val$target;
    }

    @Override
    public void doClick(View view) {
        // If a replacement implementation is registered for this method, the call goes to it and
        // the holder method is not reached.
        IncrementalChange change = InstantFixClassMap.get(2368, 13296);
        if (change != null) {
            change._access$dispatch(13296, this, view);
            return;
        }
        this.val$target.goApplyAfterDetail();
    }
}
