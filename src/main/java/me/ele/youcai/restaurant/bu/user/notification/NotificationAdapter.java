/*
 * Shows notifications as rows in a recycler list and flips their read flag. Each row is a
 * NotificationViewHolder that fills icon, title, time, detail and an unread marker from one
 * Notification; markAsRead changes the model item itself and refreshes the list so that marker is
 * redrawn.
 */
package me.ele.youcai.restaurant.bu.user.notification;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.Notification;

public class NotificationAdapter extends BaseRecyclerAdapter {
    public NotificationAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<Notification> onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one row type, so viewType is ignored.
        return new NotificationViewHolder(parent);
    }

    public void markAsRead(int position) {
        // Position indexes the adapter's items; an item that is already read causes no change and
        // no redraw.
        if (!((Notification) getItem(position)).isRead()) {
            ((Notification) getItem(position)).setIsRead(true);
            // A full refresh rebinds every visible row, which hides the unread marker of the item
            // just marked.
            notifyDataSetChanged();
        }
    }

    public static class NotificationViewHolder extends BaseViewHolder<Notification> {

        @BindView(R.id.iv_icon)
        public ImageView iconIv;

        @BindView(R.id.tv_notification_title)
        public TextView titleView;

        @BindView(R.id.tv_notification_time)
        public TextView timeView;

        @BindView(R.id.tv_notification_detail)
        public TextView detailView;

        @BindView(R.id.iv_readStatus)
        public View readStatusIv;

        public NotificationViewHolder(ViewGroup parent) {
            super(parent, R.layout.notification_item);
        }

        @Override
        public void bind(Notification item) {
            ImageDisplayHelper.init(getContext())
                    .displayWithDp(iconIv, item.getIconUrl(), 20, R.drawable.ic_notification_indicator);
            titleView.setText(item.getTitle());
            timeView.setText(item.getUpdateAt());
            detailView.setText(item.getContent());
            // The marker shows only for unread items; GONE also frees the space it took in the
            // row.
            readStatusIv.setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
        }
    }
}
