/*
 * Click listener that the completion screen's binding attaches to its comment view. It keeps the
 * binding and the target activity given at construction and forwards each accepted click to
 * goComment.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class OrderCompleteActivity_ViewBinding$1 extends DebouncingOnClickListener {
    public final OrderCompleteActivity_ViewBinding this$0;
    public final OrderCompleteActivity val$target;

    public OrderCompleteActivity_ViewBinding$1(OrderCompleteActivity_ViewBinding binding, OrderCompleteActivity target) {
        super();
        InstantFixClassMap.get(2383, 13368);
        this.this$0 = binding;
        this.val$target = target;
    }

    /**
     * DebouncingOnClickListener calls doClick in place of onClick and filters out clicks arriving
     * in quick succession, so one burst of taps opens the rating screen once.
     */
    @Override
    public void doClick(View view) {
        IncrementalChange change = InstantFixClassMap.get(2383, 13369);
        if (change != null) {
            change._access$dispatch(13369, new Object[] { this, view });
            return;
        }
        this.val$target.goComment();
    }
}
