/*
 * Shows DistributeTime entries as list rows. Each row displays the entry's start-end time text and
 * a divider line.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;
import me.ele.youcai.restaurant.model.order.DistributeTime;

public class DistributeTimeAdapter extends BaseListAdapter<DistributeTime> {

    public DistributeTimeAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.item_distribute_time, parent, false);
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, DistributeTime item) {
        TextView timeView = (TextView) view.findViewById(R.id.tv_time);
        timeView.setText(item.getStartEndTime());
        View line = view.findViewById(R.id.line);
        // Rows for which isLastItem returns true lose their divider, and GONE also frees its
        // space. All other rows show it. Row views are reused, so visibility is set in both
        // directions on every bind.
        line.setVisibility(isLastItem(position) ? View.GONE : View.VISIBLE);
    }
}
