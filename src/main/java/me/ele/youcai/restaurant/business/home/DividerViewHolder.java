/*
 * A view holder whose item view is a bare View with a divider background, which HomeAdapter
 * creates for every view type other than 0 and 1.
 */
package me.ele.youcai.restaurant.business.home;

import android.view.View;
import android.view.ViewGroup;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;

/**
 * 只作占位用
 */

public class DividerViewHolder extends BaseViewHolder<SectionItem> {


    public DividerViewHolder(ViewGroup viewGroup) {
        super(new View(viewGroup.getContext()));
        itemView.setBackgroundResource(R.drawable.divider_transparent_ten_dp);
    }

    @Override
    public void bind(SectionItem sectionItem) {

    }
}
