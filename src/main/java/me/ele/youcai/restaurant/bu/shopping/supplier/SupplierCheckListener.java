/*
 * Forwards a checkbox's checked-state change to SupplierListAdapter.onSupplierChecked together
 * with the supplier id fixed at construction, so each bound row reports its own id.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.widget.CompoundButton;

public final class SupplierCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SupplierListAdapter adapter;

    public final long supplierId;

    public SupplierCheckListener(SupplierListAdapter adapter, long supplierId) {
        this.adapter = adapter;
        this.supplierId = supplierId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.onSupplierChecked(supplierId, buttonView, isChecked);
    }
}
