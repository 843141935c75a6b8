/*
 * Wires the completion screen's two views to its handlers: the constructor finds tv_comment and
 * tv_order_detail under a root view and attaches listeners that call goComment and goOrderDetail.
 * unbind reverses this, detaching both listeners and dropping every reference it holds, so the
 * binding no longer keeps the activity or its views reachable.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class OrderCompleteActivity_ViewBinding implements Unbinder {
    public OrderCompleteActivity target;
    public View commentView;
    public View orderDetailView;

    @UiThread
    public OrderCompleteActivity_ViewBinding(OrderCompleteActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run;
        // otherwise findRequiredView cannot find either view and fails.
        this(target, target.getWindow().getDecorView());
        InstantFixClassMap.get(2452, 13669);
    }

    @UiThread
    public OrderCompleteActivity_ViewBinding(OrderCompleteActivity target, View source) {
        InstantFixClassMap.get(2452, 13670);
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.tv_comment, "method 'goComment'");
        this.commentView = view;
        view.setOnClickListener(new OrderCompleteActivity_ViewBinding$1(this, target));
        view = Utils.findRequiredView(source, R.id.tv_order_detail, "method 'goOrderDetail'");
        this.orderDetailView = view;
        view.setOnClickListener(new OrderCompleteActivity_ViewBinding$2(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(2452, 13671);
        if (change != null) {
            change._access$dispatch(13671, new Object[] { this });
            return;
        }
        OrderCompleteActivity currentTarget = this.target;
        // A second unbind throws instead of passing silently, so each binding must be unbound
        // exactly once.
        if (currentTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.commentView.setOnClickListener(null);
        this.commentView = null;
        this.orderDetailView.setOnClickListener(null);
        this.orderDetailView = null;
    }
}
