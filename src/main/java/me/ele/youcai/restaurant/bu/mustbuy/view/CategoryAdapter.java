/*
 * Binds a list of categories to checkbox rows for a grid or list. Each row shows the category
 * name, and its checked state and text color both come from the category's own selected flag. The
 * owning view changes those flags, then calls notifyDataSetChanged or setCategories to redraw the
 * rows.
 */
package me.ele.youcai.restaurant.bu.mustbuy.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.VegetableCategory;

public class CategoryAdapter extends BaseAdapter {

    public Context context;

    public LayoutInflater inflater;

    public List<? extends VegetableCategory> categories = new ArrayList<>();

    public Resources resources;

    public CategoryAdapter(Context context, List<? extends VegetableCategory> categories) {
        this.context = context;
        this.categories = categories;
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
    }

    public void setCategories(List<? extends VegetableCategory> categories) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. The
        // constructor has no such guard.
        this.categories = (categories == null ? new ArrayList<VegetableCategory>() : categories);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {

        // A recycled row is reused as is. Only a fresh row is inflated.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.item_checkbox, parent, false);
        }

        CheckBox cb_name = (CheckBox) contentView.findViewById(R.id.cb_name);

        VegetableCategory category = categories.get(position);
        cb_name.setText(category.getName());
        cb_name.setChecked(category.isSelected());
        // The dark default color is reset on every bind. Without it, a recycled row that was red
        // for a selected category would stay red for an unselected one.
        cb_name.setTextColor(Color.parseColor("#251E1A"));
        if (category.isSelected()) {
            cb_name.setTextColor(resources.getColor(R.color.red));
        }

        return contentView;
    }
}
