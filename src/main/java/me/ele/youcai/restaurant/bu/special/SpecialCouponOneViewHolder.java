/*
 * Single-coupon card that uses item_special_coupon_one_item as its layout and adds the coupon name
 * to the shared fields the base class fills.
 */
package me.ele.youcai.restaurant.bu.special;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.order.booking.BookingCouponItem;
import me.ele.youcai.restaurant.utils.SafeStrings;

public class SpecialCouponOneViewHolder extends SpecialCouponBaseViewHolder {

    @BindView(R.id.tv_coupon_name)
    protected TextView couponNameTv;

    public SpecialCouponOneViewHolder(ViewGroup parent, int count) {
        super(parent, R.layout.item_special_coupon_one_item, count);
    }

    /**
     * The base binding runs first; a null name is shown as empty text.
     */
    @Override
    public void bindCoupon(BookingCouponItem item) {
        super.bindCoupon(item);
        couponNameTv.setText(SafeStrings.orDefault(item.getCoupon().getName(), ""));
    }
}
