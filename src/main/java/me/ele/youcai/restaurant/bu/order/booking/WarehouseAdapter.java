/*
 * List adapter for warehouse delivery options. newView inflates an item_warehouse row, and
 * bindView casts each data item to WarehouseDistributeTimeResponse and hands it to bindWarehouse.
 * bindWarehouse writes the warehouse name and the selected delivery time into the row's two text
 * views.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;
import me.ele.youcai.restaurant.model.order.WarehouseDistributeTimeResponse;

public class WarehouseAdapter extends BaseListAdapter {
    public WarehouseAdapter(Context context) {
        super(context);
        InstantFixClassMap.get(2290, 12941);
    }

    @Override
    public View newView(ViewGroup parent) {
        IncrementalChange ins = InstantFixClassMap.get(2290, 12942);
        if (ins != null) {
            return (View) ins._access$dispatch(12942, this, parent);
        }

        // attachToRoot is false, so the row is returned unattached and parent only supplies its
        // layout parameters.
        return getLayoutInflater().inflate(R.layout.item_warehouse, parent, false);
    }

    @Override
    public void bindView(int position, View itemView, ViewGroup parent, Object data) {
        IncrementalChange ins = InstantFixClassMap.get(2290, 12944);
        if (ins != null) {
            ins._access$dispatch(12944, this, new Integer(position), itemView, parent, data);
            return;
        }

        // Every data item must be a WarehouseDistributeTimeResponse, or this cast throws
        // ClassCastException.
        bindWarehouse(position, itemView, parent, (WarehouseDistributeTimeResponse) data);

    }

    public void bindWarehouse(int position, View itemView, ViewGroup parent, WarehouseDistributeTimeResponse mData) {
        IncrementalChange ins = InstantFixClassMap.get(2290, 12943);
        if (ins != null) {
            ins._access$dispatch(12943, this, new Integer(position), itemView, parent, mData);
            return;
        }

        // Both views are looked up with findViewById on every bind rather than held between binds.
        TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvName.setText(mData.getWarehouseName());
        TextView tvTime = (TextView) itemView.findViewById(R.id.tv_delivery_time);
        // getSelectedDistributeTime() is dereferenced without a check, so a null there fails the
        // bind.
        tvTime.setText(mData.getSelectedDistributeTime().getDeliveryTime());
    }

}
