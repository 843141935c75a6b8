/*
 * Adapts a supplier item holder to the home list by sharing its item view. On bind it passes the
 * row's data to that holder as a Supplier.
 */
package me.ele.youcai.restaurant.business.home;

import android.view.ViewGroup;

import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierItemHolder;
import me.ele.youcai.restaurant.model.HomeDataViewModel;
import me.ele.youcai.restaurant.model.Supplier;

public class SupplierHomeViewHolder extends BaseViewHolder<HomeDataViewModel> {

    public SupplierItemHolder supplierHolder;

    public SupplierHomeViewHolder(ViewGroup parent, SupplierItemHolder holder) {
        super(holder.itemView);
        this.supplierHolder = holder;
    }

    @Override
    public void bind(HomeDataViewModel data) {
        // The cast throws if this row's data is not a Supplier.
        supplierHolder.bind((Supplier) data.getData());
    }

}
