/*
 * Forwards a debounced click on the receive entry to OrderGatherView.onOrderReceiptClick, passing
 * the clicked view cast to BadgeLayout.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.view.BadgeLayout;

public class OrderGatherView_ViewBinding$3 extends DebouncingOnClickListener {
    public final /* synthetic */ OrderGatherView_ViewBinding this$0;
    /**
     * The view whose handler runs on click; this$0 holds the binding that created this listener.
     */
    public final /* synthetic */ OrderGatherView val$target;

    public OrderGatherView_ViewBinding$3(OrderGatherView_ViewBinding this$0, OrderGatherView orderGatherView) {
        InstantFixClassMap.get(2437, 13582);
        this.this$0 = this$0;
        this.val$target = orderGatherView;
    }

    @Override
    public void doClick(View p0) {
        // When a runtime replacement is registered for this method, the click goes to it with this
        // listener and the view; otherwise the normal handler runs.
        IncrementalChange incrementalChange = InstantFixClassMap.get(2437, 13583);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13583, this, p0);
        } else {
            this.val$target.onOrderReceiptClick(Utils.castParam(p0, "doClick", 0, "onOrderReceiptClick", 0, BadgeLayout.class));
        }
    }
}
