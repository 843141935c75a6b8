/*
 * Lists suppliers in a FavouriteAdapter and routes taps. Every row is a SupplierItemHolder. A tap
 * opens the vegetable list route for that supplier, carrying its jump SKU id. Both id lookups
 * return the supplier's own id.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.content.Context;
import android.view.ViewGroup;

import me.ele.router.RouteRequest;
import me.ele.youcai.restaurant.bu.user.favourite.FavouriteAdapter;
import me.ele.youcai.restaurant.model.Supplier;

public class SupplierAdapter extends FavouriteAdapter<Supplier> {

    public SupplierAdapter(Context context) {
        super(context);
    }

    @Override
    public SupplierItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder type.
        return createSupplierItemHolder(parent, viewType);
    }

    public SupplierItemHolder createSupplierItemHolder(ViewGroup parent, int viewType) {
        return new SupplierItemHolder(parent);
    }

    @Override
    public void onItemClicked(int position, Supplier supplier) {
        // Both ids are boxed with Long.valueOf and passed under the keys supplier_id and
        // jump_sku_id; open() starts the route from the adapter's context.
        RouteRequest
                .create(getContext(), "youcai://main/vegetablelist")
                .putLong("supplier_id", Long.valueOf(supplier.getId()))
                .putLong("jump_sku_id", Long.valueOf(supplier.getJumpSkuId()))
                .open();
    }

    /**
     * Item ids are the supplier ids, so getIdAt and getIdOf agree for the same supplier.
     */
    @Override
    public long getIdAt(int position) {
        // position must be a valid index into items.
        return getSupplierId(items.get(position));
    }

    @Override
    public long getIdOf(Supplier supplier) {
        return getSupplierId(supplier);
    }

    public long getSupplierId(Supplier supplier) {
        return supplier.getId();
    }
}
