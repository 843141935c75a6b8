/*
 * Shows supplier coupons in a RecyclerView, each row with validity time, tips, par value and a
 * status badge. setCoupons and updateCoupon change the backing list and redraw every row.
 * onCreateViewHolder inflates a row and records the parent's context, which bindCouponHolder needs
 * later for badge colors. Row taps are passed to an optional CouponClickListener as the row's
 * position.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.SupplierCouponResult;

public class CouponAdapter extends RecyclerView.Adapter {

    // 可领取
    public static final int STATUS_RECEIVABLE = 1;
    // 已经领取
    public static final int STATUS_RECEIVED = 2;
    // 被抢光了
    public static final int STATUS_SOLD_OUT = 3;
    /**
     * Set from the parent each time a holder is created and null before that; bindCouponHolder
     * reads it for colors, which RecyclerView's create-before-bind order satisfies.
     */
    public Context context;
    /**
     * Starts empty so getItemCount returns 0 until setCoupons is called.
     */
    public List<SupplierCouponResult> coupons = new ArrayList<>();
    public CouponClickListener itemClickListener;

    /**
     * Holds the views of one item_sku_coupon_list row, looked up once when the holder is built so
     * binding does no further findViewById calls.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public TextView priceView;
        public TextView tipsView;
        public TextView timeView;
        public LinearLayout couponLayout;

        public CouponViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so layout params are resolved.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sku_coupon_list, parent, false));
        }

        public CouponViewHolder(View itemView) {
            super(itemView);
            priceView = (TextView) itemView.findViewById(R.id.coupon_price);
            tipsView = (TextView) itemView.findViewById(R.id.tips);
            timeView = (TextView) itemView.findViewById(R.id.time);
            typeView = (TextView) itemView.findViewById(R.id.coupon_type);
            couponLayout = (LinearLayout) itemView.findViewById(R.id.coupon_ll);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCouponHolder is the only place holders are made.
        bindCouponHolder((CouponViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponHolder(parent, viewType);
    }


    public CouponViewHolder createCouponHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new CouponViewHolder(parent);
    }

    public void bindCouponHolder(CouponViewHolder holder, final int position) {
        SupplierCouponResult couponResult = coupons.get(position);
        // When the coupon is null, time, tips and price keep whatever a recycled row showed
        // before.
        if (couponResult.getCoupon() != null) {
            SupplierCouponResult.Coupon coupon = couponResult.getCoupon();
            holder.timeView.setText(coupon.showTime());
            holder.tipsView.setText(coupon.showTips());
            // Concatenating with a string hands setText text to display rather than a number.
            holder.priceView.setText("" + coupon.getParValue());
        }

        // A status other than the three constants leaves the badge's text, background and color as
        // the recycled row last had them.
        switch (couponResult.getReceiveStatus()) {
            case STATUS_RECEIVABLE:
                holder.typeView.setText("领取");
                holder.typeView.setBackgroundResource(R.drawable.shape_coupon_get_border);
                holder.typeView.setTextColor(context.getResources().getColor(R.color.sku_fragment_coupon_receive_tv));
                break;
            case STATUS_RECEIVED:
                holder.typeView.setText("已领取");
                holder.typeView.setBackgroundResource(R.drawable.shape_coupon_received_border);
                holder.typeView.setTextColor(context.getResources().getColor(R.color.sku_fragment_coupon_receive_unused_color_tv));
                break;
            case STATUS_SOLD_OUT:
                holder.typeView.setText("抢光了");
                holder.typeView.setBackgroundResource(R.drawable.shape_coupon_get_black_border);
                holder.typeView.setTextColor(context.getResources().getColor(R.color.sku_fragment_coupon_receive_sold_out));
                break;
        }


        // The position is fixed at bind time; every data change here calls notifyDataSetChanged,
        // so rows are rebound and the captured position stays current. The listener field is read
        // at click time, so it may be set after binding.
        holder.couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onCouponClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public void setCoupons(List<SupplierCouponResult> coupons) {
        // A null list is ignored and the current list kept; a non-null list is stored as the same
        // object, not copied.
        if (coupons != null) {
            this.coupons = coupons;
            notifyDataSetChanged();
        }
    }

    public void updateCoupon(SupplierCouponResult couponResult, int position) {
        if (coupons != null) {
            // List.set throws IndexOutOfBoundsException for a position outside 0 to size minus 1;
            // the whole list is then redrawn, not just that row.
            coupons.set(position, couponResult);
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(CouponClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface CouponClickListener {
        void onCouponClick(int position);
    }
}
