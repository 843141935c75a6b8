/*
 * Binds favourited SKUs in the shared selectable list, using each Sku's SKU id as its id for
 * selection, removal and clicks. Rows are SkuViewHolder instances with the limit price hidden. A
 * tap outside edit mode opens the product detail route for that SKU.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import me.ele.router.RouteRequest;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.business.search.SkuViewHolder;
import me.ele.youcai.restaurant.model.Sku;

public class SkuFavouriteAdapter extends FavouriteAdapter<Sku> {
    public SkuFavouriteAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseViewHolder<Sku> createItemViewHolder(ViewGroup parent, int viewType) {
        return new SkuViewHolder(parent);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // Runs after the base binding, which sets up the checkbox and click handling, so only the
        // price visibility is added here. The cast holds because holders come from
        // createItemViewHolder.
        super.bindItem(holder, position);
        ((SkuViewHolder) holder).setLimitPriceVisibility(View.GONE);
    }

    @Override
    public void onItemClicked(int position, Sku data) {
        RouteRequest.with(getContext(), "youcai://main/productdetail").putExtra("sku_id", data.getSkuId()).open();
    }

    @Override
    public long getIdAt(int position) {
        return toSkuId(items.get(position));
    }

    public long toSkuId(Sku data) {
        return data.getSkuId();
    }

    @Override
    public long getIdOf(Sku item) {
        return toSkuId(item);
    }
}
