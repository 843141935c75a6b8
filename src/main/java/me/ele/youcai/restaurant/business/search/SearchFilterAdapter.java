/*
 * List adapter that shows each VegetableCategory as a CheckedTextView with its abbreviation,
 * checked when its id equals selectedId. A click toggles the view's checked state and is then
 * passed to the listener given to the constructor, which can read the category from the view's
 * tag.
 */
package me.ele.youcai.restaurant.business.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;
import me.ele.youcai.restaurant.model.VegetableCategory;

public class SearchFilterAdapter extends BaseListAdapter implements View.OnClickListener {

    public View.OnClickListener clickListener;

    public int selectedId;

    public SearchFilterAdapter(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public View newView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.search_filter_item, parent, false);
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, Object item) {
        bindCategoryView(position, view, parent, (VegetableCategory) item);
    }

    public void bindCategoryView(int position, View view, ViewGroup parent, VegetableCategory category) {
        // The cast requires the root of R.layout.search_filter_item to be a CheckedTextView.
        CheckedTextView checkedTextView = (CheckedTextView) view;
        checkedTextView.setOnClickListener(this);
        checkedTextView.setTag(category);
        checkedTextView.setText(category.getAbbreviation());

        // The checked state is recomputed on every bind, so after setSelectedId the rows must be
        // bound again before the new selection shows.
        checkedTextView.setChecked(category.getId() == selectedId);
    }

    @Override
    public void onClick(View v) {
        CheckedTextView checkedTextView = (CheckedTextView) v;
        // The state is toggled before the outer listener runs, so that listener sees the new
        // checked value.
        checkedTextView.setChecked(!checkedTextView.isChecked());

        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }
}
