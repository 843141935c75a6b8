/*
 * Binds SkuOperationView's minus button, plus button and count label by their layout ids for
 * ButterKnife, and clears them again on unbind.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class SkuOperationView_ViewBinding implements Unbinder {
    private SkuOperationView target;

    @UiThread
    public SkuOperationView_ViewBinding(SkuOperationView target) {
        // The single-argument form uses the view itself as the root for the id lookups.
        this(target, target);
    }

    @UiThread
    public SkuOperationView_ViewBinding(SkuOperationView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has the wrong type, and the
        // message names the field.
        target.minusView = Utils.findRequiredViewAsType(source, R.id.sku_iv_minus, "field 'minusView'", ImageView.class);
        target.addSkuView = Utils.findRequiredViewAsType(source, R.id.sku_iv_add, "field 'addSkuView'", ImageView.class);
        target.skuSizeView = Utils.findRequiredViewAsType(source, R.id.sku_tv_size, "field 'skuSizeView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkuOperationView target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.minusView = null;
        target.addSkuView = null;
        target.skuSizeView = null;
    }
}
