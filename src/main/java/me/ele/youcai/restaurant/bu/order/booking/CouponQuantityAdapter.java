/*
 * Lists CouponStatus entries for the coupon center, one CouponQuantityHolder per row. Each holder
 * shows its coupon through data binding and hosts a CouponActionView. Clicks on that action view
 * go to the listener passed to setActionClickListener, and the detail link opens a coupon dialog.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.databinding.CouponTicketBinding;
import me.ele.youcai.restaurant.view.CouponActionLayout;

public class CouponQuantityAdapter extends BaseRecyclerAdapter {
    View.OnClickListener actionClickListener;

    public CouponQuantityAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The listener is copied into the holder's action view only here. A listener set after holders
     * exist therefore reaches only holders created later.
     */
    public BaseViewHolder<CouponStatus> createHolder(ViewGroup parent, int viewType) {
        CouponQuantityHolder holder = new CouponQuantityHolder(parent);
        holder.couponView.setOnActionClickListener(actionClickListener);
        return holder;
    }

    public void setActionClickListener(View.OnClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    public static class CouponQuantityHolder extends BaseViewHolder<CouponStatus> {
        CouponTicketBinding binding;

        @BindView(R.id.coupon_action)
        CouponActionLayout actionContainer;

        private CouponActionView couponView;

        /**
         * actionContainer must already be bound when addView runs. Each holder builds its own
         * CouponActionView inside it.
         */
        public CouponQuantityHolder(ViewGroup parent) {
            super(parent, R.layout.coupon_ticket_view);
            binding = DataBindingUtil.bind(itemView);
            couponView = new CouponActionView(getContext());
            actionContainer.addView(couponView);
        }

        /**
         * The binding receives only the coupon, while the action view receives the whole status.
         */
        @Override
        public void bind(CouponStatus item) {
            binding.setCoupon(item.getCoupon());
            couponView.setCouponStatus(item);
        }

        /**
         * Does nothing until bind has set a coupon. It passes false as the dialog's last argument,
         * where CouponTicketHolder passes true.
         */
        @OnClick(R.id.tv_coupon_detail)
        public void onClickTicketInfo() {
            if (binding != null && binding.getCoupon() != null) {
                CouponDetailDialog.showCouponDialog(getContext(), binding.getCoupon().getId(), false);
            }
        }
    }
}
