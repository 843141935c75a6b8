/*
 * RecyclerView adapter for the coupon goods list whose every row holder is a SearchSkuAdapter
 * built on the parent group. The view type is ignored, so all items share one row layout; item
 * storage and click handling come from BaseRecyclerAdapter.
 */
package me.ele.youcai.restaurant.bu.user.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.business.search.SearchSkuAdapter;
import me.ele.youcai.restaurant.model.Spu;

public class UseCouponForSkuAdapter extends BaseRecyclerAdapter {

    public UseCouponForSkuAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * viewType is not consulted; every call returns a new SearchSkuAdapter holder.
     */
    public BaseViewHolder<Spu> createItemViewHolder(ViewGroup parent, int viewType) {
        return new SearchSkuAdapter(parent);
    }

}
