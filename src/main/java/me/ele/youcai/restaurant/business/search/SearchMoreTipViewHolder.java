/*
 * Row holder that inflates the item_search_more_tip layout; bind ignores its Spu, so the row shows
 * only what the layout itself contains.
 */
package me.ele.youcai.restaurant.business.search;

import android.view.ViewGroup;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.Spu;

public class SearchMoreTipViewHolder extends BaseViewHolder<Spu> {

    public SearchMoreTipViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_search_more_tip);
    }

    @Override
    public void bind(Spu data) {
    }
}
