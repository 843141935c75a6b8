/*
 * Binds a SingleFormatViewHolder's five child-view fields by looking each one up by id under a
 * source view, and later clears them. The constructor fills the holder's fields and remembers the
 * holder. unbind must come after that and must run only once, since it clears the remembered
 * holder and throws on a second call.
 */
package me.ele.youcai.restaurant.bu.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.AutoFlowLayout;
import me.ele.youcai.restaurant.view.RichTextView;
import me.ele.youcai.restaurant.view.RoundSkuOperationView;

public class SingleFormatViewHolder_ViewBinding implements Unbinder {
    public SingleFormatViewHolder target;

    @UiThread
    public SingleFormatViewHolder_ViewBinding(SingleFormatViewHolder target) {
        // Uses the holder itself as the root to search, so the holder's own layout must already
        // contain all five ids.
        this(target, target);
        InstantFixClassMap.get(1922, 11171);
    }

    @UiThread
    public SingleFormatViewHolder_ViewBinding(SingleFormatViewHolder target, View source) {
        InstantFixClassMap.get(1922, 11172);
        this.target = target;
        // Each required lookup throws with a message naming the field if the id is absent or the
        // view has another type, so a layout missing any of these ids fails here.
        target.purchaseRov = Utils.findRequiredViewAsType(source, R.id.rov_purchase, "field 'purchaseRov'", RoundSkuOperationView.class);
        target.skuStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_sku_status, "field 'skuStatusTv'", TextView.class);
        target.skuPriceRtv = Utils.findRequiredViewAsType(source, R.id.rtv_package_price, "field 'skuPriceRtv'", TextView.class);
        target.unitPriceRtv = Utils.findRequiredViewAsType(source, R.id.rtv_unit_price, "field 'unitPriceRtv'", RichTextView.class);
        target.labelAfl = Utils.findRequiredViewAsType(source, R.id.afl_label, "field 'labelAfl'", AutoFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1922, 11173);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11173, this);
            return;
        }
        SingleFormatViewHolder target = this.target;
        // A second call finds target already null, because it is cleared on the next line, and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.purchaseRov = null;
        target.skuStatusTv = null;
        target.skuPriceRtv = null;
        target.unitPriceRtv = null;
        target.labelAfl = null;
    }
}
