/*
 * Holds the views of one second-level category item. The data binding puts the menu on the layout,
 * and the name text and point view take their selected state from the menu's isSelected flag, so
 * both look selected together.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.databinding.ItemSecondCategoryBinding;
import me.ele.youcai.restaurant.model.SelectedSecondMenu;

/**
 * 二级分类列表项的 ViewHolder
 *
 */
public class SecondMenuViewHolder {
    public final ItemSecondCategoryBinding binding;
    public TextView categoryName;
    public View pointView;

    public SecondMenuViewHolder(View view) {
        // DataBindingUtil.bind needs a view inflated from a data-binding layout, and the two
        // lookups below search that same view.
        binding = DataBindingUtil.bind(view);
        categoryName = (TextView) view.findViewById(R.id.tv_second_category_name);
        pointView = view.findViewById(R.id.point);
    }

    public void bind(SelectedSecondMenu secondMenu) {
        binding.setSelectedSecondMenu(secondMenu);
        categoryName.setSelected(secondMenu.isSelected());
        pointView.setSelected(secondMenu.isSelected());
    }
}
