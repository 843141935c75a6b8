/*
 * Binds and clears the two view fields of a BrandSkuView. The constructor looks up the icon and
 * price views by id in the source view and assigns them to the target, failing if either is
 * missing or of the wrong type. unbind sets both fields back to null.
 */
package me.ele.youcai.restaurant.bu.brand.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.RichTextView;

public class BrandSkuView_ViewBinding implements Unbinder {
    private BrandSkuView target;

    @UiThread
    public BrandSkuView_ViewBinding(BrandSkuView target) {
        // Searches for the views inside the target view itself.
        this(target, target);
    }

    @UiThread
    public BrandSkuView_ViewBinding(BrandSkuView target, View source) {
        this.target = target;

        target.mBrandIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_sku_icon, "field 'mBrandIconImageView'", ImageView.class);
        target.mSkuPriceTextView = Utils.findRequiredViewAsType(source, R.id.rtv_sku_price, "field 'mSkuPriceTextView'", RichTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BrandSkuView target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBrandIconImageView = null;
        target.mSkuPriceTextView = null;
    }
}
