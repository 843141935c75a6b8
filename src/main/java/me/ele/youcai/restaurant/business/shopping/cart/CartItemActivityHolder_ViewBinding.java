/*
 * Connects a CartItemActivityHolder to its item view. It fills the holder's activityTips and
 * collectItem fields from the view tree and routes clicks on the collect view to the holder's
 * toCollect. unbind reverses this by clearing both fields and detaching the click listener, so it
 * can run only once per binding.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class CartItemActivityHolder_ViewBinding implements Unbinder {
    public CartItemActivityHolder target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    public View view2131821129;

    @UiThread
    public CartItemActivityHolder_ViewBinding(final CartItemActivityHolder target, View source) {
        InstantFixClassMap.get(1559, 9448);
        this.target = target;

        View view;
        target.activityTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'activityTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_collect_item, "field 'collectItem' and method 'toCollect'");
        target.collectItem = Utils.castView(view, R.id.tv_collect_item, "field 'collectItem'", TextView.class);
        view2131821129 = view;
        // Debounced listener; each accepted click calls toCollect on the captured target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(1571, 9556);
            }

            @Override
            public void doClick(View p0) {
                IncrementalChange change = InstantFixClassMap.get(1571, 9557);
                // When a replacement is registered for this callback, the click is forwarded to it
                // and toCollect is not called.
                if (change != null) {
                    change._access$dispatch(9557, this, p0);
                    return;
                }
                target.toCollect();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(1559, 9449);
        if (change != null) {
            change._access$dispatch(9449, this);
            return;
        }
        CartItemActivityHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityTips = null;
        target.collectItem = null;

        view2131821129.setOnClickListener(null);
        view2131821129 = null;
    }
}
