/*
 * Binds the three views of UseCouponForSkuActivity by id and clears them again on unbind. The
 * single-argument constructor searches the window's decor view; the other searches a given root. A
 * missing or mistyped view fails through findRequiredViewAsType when the binding is made.
 */
package me.ele.youcai.restaurant.bu.user.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;

public class UseCouponForSkuActivity_ViewBinding implements Unbinder {
    public UseCouponForSkuActivity target;

    @UiThread
    public UseCouponForSkuActivity_ViewBinding(UseCouponForSkuActivity target) {
        // Uses the decor view as the search root, so the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UseCouponForSkuActivity_ViewBinding(UseCouponForSkuActivity target, View source) {
        this.target = target;

        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", EMRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UseCouponForSkuActivity target = this.target;
        // A second unbind throws, because target has already been nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tipTv = null;
        target.recyclerView = null;
        target.emptyView = null;
    }
}
