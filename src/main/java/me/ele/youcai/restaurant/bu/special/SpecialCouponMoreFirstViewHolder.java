/*
 * Leading cell of a multi-coupon row that shows no coupon data and only toggles a left arrow.
 * bindData does nothing, so callers drive this holder through updateLeftIcon.
 */
package me.ele.youcai.restaurant.bu.special;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.bu.order.booking.BookingCouponItem;

public class SpecialCouponMoreFirstViewHolder extends BaseViewHolder<BookingCouponItem> {

    @BindView(R.id.iv_left)
    protected ImageView leftIv;

    public SpecialCouponMoreFirstViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_special_coupon_more_first_item);
    }

    /**
     * The arrow is visible only when the value passed is above 3; for example, 4 shows it and 3
     * hides it. The else branch resets recycled holders.
     */
    public void updateLeftIcon(int position) {
        if (position > 3) {
            leftIv.setVisibility(View.VISIBLE);
        } else {
            leftIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(BookingCouponItem data) {
    }
}
