/*
 * Supplies the view holders for the after-sales detail list. Every row, whatever its view type, is
 * built as an AfterSalesDetailStatusViewHolder over the adapter's items list.
 */
package me.ele.youcai.restaurant.bu.order.svc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.AfterSalesDetailModel;

/**
 * 售后详情Adapter
 */

public class AfterSalesDetailAdapter extends BaseRecyclerAdapter {

    public AfterSalesDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Ignores parent and viewType. The holder receives a reference to the adapter's own items
     * list, not a copy.
     */
    public BaseViewHolder<AfterSalesDetailModel.CusSvcDocOptDtosBean> createStatusViewHolder(ViewGroup parent, int viewType) {
        return new AfterSalesDetailStatusViewHolder(getContext(), this.items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStatusViewHolder(parent, viewType);
    }
}
