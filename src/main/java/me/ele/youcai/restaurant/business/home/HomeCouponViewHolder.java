/*
 * Fills one home coupon row with up to three product cards taken from a section item's product
 * list. The three card views come from fixed layout ids and are bound in the constructor right
 * after inflation. bind walks the slots in order, so products past the third are not shown.
 * setSupplier only stores the value.
 */
package me.ele.youcai.restaurant.business.home;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindViews;
import butterknife.ButterKnife;

import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.Supplier;

public class HomeCouponViewHolder extends BaseViewHolder<SectionItem> {

    @BindViews({R.id.coupon_goods_0, R.id.coupon_goods_1, R.id.coupon_goods_2})
    CouponSkuView[] couponSkuViews;

    private Supplier supplier;

    public HomeCouponViewHolder(ViewGroup parent) {
        super(parent, R.layout.home_coupon_item);

        ButterKnife.bind(this, itemView);
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public void bind(SectionItem item) {
        List<Spu> spuList = item.getSpus();
        // Example: with two products, slots 0 and 1 show them and slot 2 is hidden.
        for (int i = 0; i < 3; i++) {
            CouponSkuView couponSkuView = couponSkuViews[i];
            if (i < spuList.size()) {
                couponSkuView.setVisibility(View.VISIBLE);
                Spu spu = spuList.get(i);
                couponSkuView.bindSpu(spu);
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the visible cards
                // stay in their column positions.
                couponSkuView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
