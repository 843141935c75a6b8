/*
 * Lists the steps of an order's refund as rows, each showing a formatted time and a remark. The
 * row at position 0 gets the "on" indicator icon and every other row the "off" one, and the last
 * row hides its divider, so the rows read as one connected sequence.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;

public class OrderCancelProcessAdapter extends BaseRecyclerAdapter<OrderCancelResult.CancelEvent> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return createProcessViewHolder(parent, viewType);
    }

    public OrderCancelProcessAdapter(Context context) {
        super(context);
    }

    public BaseViewHolder<OrderCancelResult.CancelEvent> createProcessViewHolder(ViewGroup parent, int viewType) {
        return new OrderCancelProcessViewHolder(parent);
    }

    public class OrderCancelProcessViewHolder extends BaseViewHolder<OrderCancelResult.CancelEvent> {
        /**
         * Each holder owns its own formatter, so no SimpleDateFormat instance is shared; the
         * pattern puts two spaces between the date and the time.
         */
        public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault());
        @BindView(R.id.tv_event)
        public TextView eventView;
        @BindView(R.id.tv_event_time)
        public TextView eventTimeView;
        @BindView(R.id.divider_line)
        public View dividerView;
        @BindView(R.id.iv_indicator)
        public ImageView indicatorView;

        public OrderCancelProcessViewHolder(ViewGroup parent) {
            super(parent, R.layout.order_cancel_process_item);
        }

        @Override
        public void bind(OrderCancelResult.CancelEvent event) {
            // getCreatedAt is treated as milliseconds since the epoch, which is what Date(long)
            // expects.
            eventTimeView.setText(dateFormat.format(new Date(event.getCreatedAt())));
            eventView.setText(event.getRemark());
            // With three events, positions 0 to 2 are compared with getSize() - 1 = 2, so only the
            // row at position 2 hides its divider.
            dividerView.setVisibility(getAdapterPosition() == OrderCancelProcessAdapter.this.getSize() - 1 ? View.GONE : View.VISIBLE);
            indicatorView.setImageResource(getAdapterPosition() == 0 ? R.drawable.icon_order_cancel_on : R.drawable.icon_order_cancel_off);
        }
    }
}
