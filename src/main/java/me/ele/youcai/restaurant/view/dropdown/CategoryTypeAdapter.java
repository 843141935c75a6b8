/*
 * List adapter that shows each TabBarData as a checkbox row: newView inflates the row layout, and
 * bindView sets its label from the item's name and its checked state from the item's selected
 * flag.
 */
package me.ele.youcai.restaurant.view.dropdown;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;

public class CategoryTypeAdapter extends BaseListAdapter<TabBarData> {

    public CategoryTypeAdapter(Context context, List<TabBarData> list) {
        super(context);
        setList(list);
    }

    @Override
    public View newView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.item_checkbox, parent, false);
    }

    @Override
    public void bindView(int position, View itemView, ViewGroup parent, TabBarData item) {
        CheckBox cb = (CheckBox) itemView.findViewById(R.id.cb_name);
        cb.setText(item.getName());
        // Only shows the item's state; no change listener is set, so ticking the box does not
        // update the item.
        cb.setChecked(item.isSelected());
    }
}
