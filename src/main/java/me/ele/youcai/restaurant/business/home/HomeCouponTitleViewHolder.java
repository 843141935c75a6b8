/*
 * Shows a full-width banner image for a coupon section and, when tapped, opens the in-app web
 * route with a category URL built from the bound item's position. bind stores the item and loads
 * the item's text as the image address. The click listener is registered once in the constructor
 * and reads the stored item at tap time, so it follows the most recent bind.
 */
package me.ele.youcai.restaurant.business.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.scheme.RestaurantMustBuySchemeHandler;

public class HomeCouponTitleViewHolder extends BaseViewHolder<SectionItem> {

    @BindView(R.id.image)
    ImageView imageView;

    private SectionItem coupon;

    public HomeCouponTitleViewHolder(ViewGroup parent) {
        super(parent, R.layout.home_coupon_title);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the first bind finds no item and does nothing.
                if (coupon != null) {
                    RouteRequest.of(getContext(), "youcai://main/web").with("url", RestaurantMustBuySchemeHandler.buildCategoryUrl(coupon.getPosition())).open();
                }
            }
        });
    }

    @Override
    public void bind(SectionItem item) {
        coupon = item;
        ImageDisplayHelper.init(getContext()).displayFullWidth(imageView, item.getText(), R.color.white);
    }
}
