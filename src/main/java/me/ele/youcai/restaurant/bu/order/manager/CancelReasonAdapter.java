/*
 * Lists cancellation reasons by showing each ReasonItem's text in an inflated
 * first_category_list_item row, and hides that row's divider on the last item.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;
import me.ele.youcai.restaurant.model.ReasonItem;

public class CancelReasonAdapter extends BaseListAdapter<ReasonItem> {
    public CancelReasonAdapter(Context context, List<ReasonItem> list) {
        super(context);
        setList(list);
    }

    @Override
    public View newView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.first_category_list_item, parent, false);
    }

    @Override
    public void bindView(final int position, View convertView, ViewGroup parent, ReasonItem item) {
        TextView title = ButterKnife.findById(convertView, R.id.tv_text);
        title.setText(item.getReason());
        // getCount() - 1 is the last position, so with five reasons only position 4 matches and no
        // divider line is drawn under the final row.
        if (position == getCount() - 1) {
            View divider = ButterKnife.findById(convertView, R.id.divider);
            divider.setVisibility(View.GONE);
        }
    }
}
