/*
 * Adapts a CategorySpuViewHolder so it can sit in a list of StoreCommenData rows. bind() unwraps
 * the row as a Spu, lets the wrapped holder draw it, and installs a click handler. Clicking an
 * invalid product shows a toast. Otherwise the click notifies the optional listener and opens the
 * product detail route with the product's reference SKU id.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.view.View;
import android.view.ViewGroup;

import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.StoreCommenData;

public class SpuItemViewHolder extends BaseViewHolder<StoreCommenData> {

    public Spu spu;
    public CategorySpuViewHolder holder;
    public OnSpuSelectedListener listener;

    public SpuItemViewHolder(ViewGroup parent, CategorySpuViewHolder holder) {
        // The row reuses the wrapped holder's item view, so both holders operate on the same view.
        super(holder.itemView);
        this.holder = holder;
    }

    @Override
    public void bind(StoreCommenData data) {
        // The cast assumes every row bound here carries a Spu; any other payload throws
        // ClassCastException.
        this.spu = (Spu) data.getData();
        holder.bind(spu);
        holder.setAnimateExpand(false);

        // Each bind replaces the previous click handler. The handler reads the spu field at click
        // time, so it always acts on the last bound product.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spu.isInValid()) {
                    ToastUtils.showShort(R.string.this_good_is_invalid);

                } else {
                    // The listener is read at click time, so it may be set after bind and may be
                    // absent.
                    if (listener != null) {
                        listener.onSelected();
                    }

                    // The listener is told before navigation starts. The route receives the
                    // product's reference SKU id under "sku_id".
                    RouteRequest request = RouteRequest.from(getContext(), "youcai://main/productdetail")
                            .put("sku_id", Integer.valueOf(spu.getRefSkuId()));
                    request.open();
                }
            }
        });
    }

    public Spu getSpu() {
        return spu;
    }

    public CategorySpuViewHolder getHolder() {
        return holder;
    }

    public void setListener(OnSpuSelectedListener listener) {
        this.listener = listener;
    }

    interface OnSpuSelectedListener {
        void onSelected();
    }
}
