/*
 * Passes item clicks from BaseRecyclerAdapter to SupplierListAdapter.onSupplierItemClick, casting
 * the item to HomeDataViewModel; any other item type throws ClassCastException.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.view.View;

import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.model.HomeDataViewModel;

public final class SupplierItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final SupplierListAdapter adapter;

    public SupplierItemClickListener(SupplierListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        adapter.onSupplierItemClick(view, position, (HomeDataViewModel) item);
    }
}
