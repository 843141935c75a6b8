/*
 * Shows the item_recommend_for_you layout as a home list row. bind ignores its data, so the row
 * shows only what the layout itself holds.
 */
package me.ele.youcai.restaurant.business.home;

import android.view.ViewGroup;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.HomeDataViewModel;

public class RecommendForYouViewHolder extends BaseViewHolder<HomeDataViewModel> {

    public RecommendForYouViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_recommend_for_you);
    }

    @Override
    public void bind(HomeDataViewModel data) {
    }
}
