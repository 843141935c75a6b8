package me.ele.youcai.restaurant.bu.user.favourite;

import android.content.Context;

import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierAdapter;

/**
 * List behaviour comes from SupplierAdapter. This class only holds the owning fragment.
 */
public class SupplierFavouriteAdapter extends SupplierAdapter {

    public final SupplierFavouriteFragment fragment;

    public SupplierFavouriteAdapter(SupplierFavouriteFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }


}
