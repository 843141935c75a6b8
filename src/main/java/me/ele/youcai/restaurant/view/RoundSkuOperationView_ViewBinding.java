/*
 * Binds a RoundSkuOperationView's minusView to the sku_iv_minus ImageView found in the source
 * view, on top of the base class bindings, and clears that field again on unbind.
 */
package me.ele.youcai.restaurant.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class RoundSkuOperationView_ViewBinding extends BaseSkuOperationView_ViewBinding {
    public RoundSkuOperationView target;

    @UiThread
    public RoundSkuOperationView_ViewBinding(RoundSkuOperationView target) {
        this(target, target);
    }

    @UiThread
    public RoundSkuOperationView_ViewBinding(RoundSkuOperationView target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the source has no view with this id or it is not an ImageView, so the inflated
        // layout must contain it.
        target.minusView = Utils.findRequiredViewAsType(source, R.id.sku_iv_minus, "field 'minusView'", ImageView.class);
    }

    @Override
    public void unbind() {
        RoundSkuOperationView target = this.target;
        // A second unbind call fails here, because the first call sets target to null before it
        // clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.minusView = null;

        super.unbind();
    }
}
