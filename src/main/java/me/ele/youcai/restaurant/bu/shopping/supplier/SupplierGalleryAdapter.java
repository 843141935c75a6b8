/*
 * RecyclerView adapter over a list of strings in which every view type gets a
 * SupplierGalleryViewHolder; onCreateViewHolder delegates to createGalleryViewHolder.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.content.Context;
import android.view.ViewGroup;

import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;

public class SupplierGalleryAdapter extends BaseRecyclerAdapter<String> {

    public SupplierGalleryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGalleryViewHolder(parent, viewType);
    }

    public BaseViewHolder<String> createGalleryViewHolder(ViewGroup parent, int viewType) {
        // The holder is built from the parent alone, so every position shares the same holder type
        // whatever viewType is.
        return new SupplierGalleryViewHolder(parent);
    }
}
