/*
 * Wraps one first-level category row: the constructor attaches a data-binding object to the row
 * view, and bindMenu sets the SelectedFirstMenu that the row displays.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import android.databinding.DataBindingUtil;
import android.view.View;

import me.ele.youcai.restaurant.databinding.ItemFirstCategoryBinding;
import me.ele.youcai.restaurant.model.SelectedFirstMenu;

public class SelectedMenuViewHolder {

    public final ItemFirstCategoryBinding binding;

    public SelectedMenuViewHolder(View fView) {
        binding = DataBindingUtil.bind(fView);
    }

    public void bindMenu(SelectedFirstMenu menu) {
        binding.setMenu(menu);
    }
}
