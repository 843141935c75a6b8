/*
 * Forwards a debounced click on the all-orders entry to OrderGatherView.onOrderAllClick, which
 * takes no view argument.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class OrderGatherView_ViewBinding$5 extends DebouncingOnClickListener {
    public final /* synthetic */ OrderGatherView_ViewBinding this$0;
    /**
     * The view whose handler runs on click; this$0 holds the binding that created this listener.
     */
    public final /* synthetic */ OrderGatherView val$target;

    public OrderGatherView_ViewBinding$5(OrderGatherView_ViewBinding this$0, OrderGatherView orderGatherView) {
        InstantFixClassMap.get(2403, 13458);
        this.this$0 = this$0;
        this.val$target = orderGatherView;
    }

    @Override
    public void doClick(View p0) {
        // When a runtime replacement is registered for this method, the click goes to it with this
        // listener and the view; otherwise onOrderAllClick runs.
        IncrementalChange incrementalChange = InstantFixClassMap.get(2403, 13459);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13459, this, p0);
        } else {
            this.val$target.onOrderAllClick();
        }
    }
}
