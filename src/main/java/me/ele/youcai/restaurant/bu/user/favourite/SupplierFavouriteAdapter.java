package me.ele.youcai.restaurant.bu.user.favourite;

import android.content.Context;

import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierListAdapter2;

/**
 * List behaviour comes from SupplierListAdapter2. This class only holds the owning fragment.
 */
public class SupplierFavouriteAdapter extends SupplierListAdapter2 {

    public final SupplierFavouriteFragment fragment;

    public SupplierFavouriteAdapter(SupplierFavouriteFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }


}
