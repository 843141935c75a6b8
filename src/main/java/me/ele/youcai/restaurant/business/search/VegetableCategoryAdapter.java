/*
 * List adapter that shows each VegetableCategory's name in a simple_text row. When the parent list
 * supports it, the row whose id equals selectedCategoryId is marked as checked.
 */
package me.ele.youcai.restaurant.business.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;
import me.ele.youcai.restaurant.model.VegetableCategory;

/**
 * @see #bindView(int, View, ViewGroup, VegetableCategory)
 */
public class VegetableCategoryAdapter extends BaseListAdapter<VegetableCategory> {

    /**
     * Starts at 0 as a Java int field; clearSelection sets it to -1.
     */
    public int selectedCategoryId;

    public VegetableCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.simple_text, parent, false);
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, VegetableCategory data) {
        TextView textView = (TextView) view;
        textView.setText(data.getName());
        // Checked state is applied only when the parent is an AbsListView. Every bound row is set
        // either way, so a row that no longer matches is unchecked when it is rebound.
        if (parent instanceof AbsListView) {
            ((AbsListView) parent).setItemChecked(position, data.getId() == selectedCategoryId);
        }
    }

    public void clearSelection() {
        selectedCategoryId = -1;
    }

    public void setSelectedCategoryId(int selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
    }
}
