/*
 * Shows a list of OrderParent items, each rendered as a vertical LinearLayout. For each child
 * order, the row holds one child view created by an OrderListItemViewHolder. Tapping a child opens
 * the order-info route for that order id. For every payable child, the adapter keeps a listener in
 * listeners, so that cancelAllCountDowns can pause all the running countdowns at once.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.Order;
import me.ele.youcai.restaurant.model.OrderParent;
import me.ele.youcai.restaurant.view.CountDownTimerCancelListener;

public class OrderListAdapter extends BaseRecyclerAdapter<OrderParent> {
    /**
     * Collects one cancel listener per payable child order bound so far. cancelAllCountDowns walks
     * this list.
     */
    public List<CountDownTimerCancelListener> listeners;

    public OrderListAdapter(Context context) {
        super(context);
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
    }

    @Override
    public BaseViewHolder<OrderParent> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderParentViewHolder(getContext());
    }

    public class OrderParentViewHolder extends BaseViewHolder<OrderParent> {
        public LinearLayout container;
        public LinearLayout.LayoutParams childLayoutParams;

        /**
         * The item view is a bare LinearLayout, built in code rather than inflated, and all child
         * rows are added to it at bind time.
         */
        public OrderParentViewHolder(Context context) {
            super(new LinearLayout(context));
            container = (LinearLayout) itemView;
            container.setOrientation(LinearLayout.VERTICAL);
            childLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // One LayoutParams object, full width with a 10 dp bottom margin, is reused for every
            // child row in this parent.
            childLayoutParams.setMargins(0, 0, 0, ViewUtils.dp2px(getContext(), 10.0F));
        }

        @Override
        public void bind(OrderParent orderParent) {
            ((LinearLayout) itemView).removeAllViews();
            // For example, a parent with three child orders, two of them payable, ends with three
            // rows in the container and two more entries in listeners. An empty child list leaves
            // the container empty.
            for (final Order order : orderParent.getChildOrders()) {
                final OrderListItemViewHolder holder = new OrderListItemViewHolder(getContext());
                holder.bind(order);
                container.addView(holder.itemView, childLayoutParams);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // FLAG_ACTIVITY_CLEAR_TOP is added so that an existing order-info activity
                        // already in the task is brought forward instead of stacking a new one on
                        // top.
                        RouteRequest.create(getContext(), "youcai://main/orderinfo")
                                .putExtra("_order_id", order.getOrderId())
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .open();
                    }
                });

                // Only payable orders get a listener. The same listener is given to the holder and
                // to the adapter, so either side can trigger pauseCountDown.
                if (holder.isPayable(order)) {
                    CountDownTimerCancelListener cancelListener = new CountDownTimerCancelListener() {
                        @Override
                        public void onCancel() {
                            holder.pauseCountDown();
                        }
                    };
                    holder.setCancelListener(cancelListener);
                    addCancelListener(cancelListener);
                }
            }
        }
    }

    public void addCancelListener(CountDownTimerCancelListener listener) {
        listeners.add(listener);
    }

    public void cancelAllCountDowns() {
        // The size is read once before the loop, so a listener added during iteration would not be
        // called in this pass.
        for (int i = 0, s = listeners.size(); i < s; i++) {
            listeners.get(i).onCancel();
        }
    }
}
