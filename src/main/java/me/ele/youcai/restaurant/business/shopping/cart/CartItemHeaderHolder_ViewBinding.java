/*
 * Attaches a CartItemHeaderHolder to its header view. It looks up five views into the holder's
 * fields and sets debounced click listeners on four views, each calling one holder method: the
 * name calls toSupplier, the limit line calls goAddOnItem, the checkbox calls onCheckedChanged and
 * the clear-invalid button calls clearInvalidSkuList. Every clicked view is also stored in a field
 * of this class so unbind can remove exactly those listeners. unbind nulls the holder fields and
 * the stored views, and it may run only once.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.RichTextView;

public class CartItemHeaderHolder_ViewBinding implements Unbinder {
    public CartItemHeaderHolder target;

    /**
     * One stored view per click target, kept only for unbind; the clear-invalid view has no holder
     * field, so this is its only reference.
     */
    public View view2131821081;
    public View view2131821084;
    public View view2131820763;
    public View view2131821083;

    @UiThread
    public CartItemHeaderHolder_ViewBinding(final CartItemHeaderHolder target, View source) {
        InstantFixClassMap.get(1682, 10161);
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from source; the text names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.cart_item_header_name_tv, "field 'supplierNameView' and method 'toSupplier'");
        target.supplierNameView = Utils.castView(view, R.id.cart_item_header_name_tv, "field 'supplierNameView'", TextView.class);
        view2131821081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(1590, 9652);
            }

            @Override
            public void doClick(View p0) {
                IncrementalChange change = InstantFixClassMap.get(1590, 9653);
                // If a replacement is registered for this callback, the click goes there and
                // toSupplier is not called.
                if (change != null) {
                    change._access$dispatch(9653, this, p0);
                    return;
                }
                target.toSupplier();
            }
        });
        view = Utils.findRequiredView(source, R.id.cart_item_header_limit_tv, "field 'limitView' and method 'goAddOnItem'");
        target.limitView = Utils.castView(view, R.id.cart_item_header_limit_tv, "field 'limitView'", RichTextView.class);
        view2131821084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(1610, 9722);
            }

            @Override
            public void doClick(View p0) {
                IncrementalChange change = InstantFixClassMap.get(1610, 9723);
                if (change != null) {
                    change._access$dispatch(9723, this, p0);
                    return;
                }
                target.goAddOnItem();
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'onCheckedChanged'");
        target.checkBox = Utils.castView(view, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        view2131820763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(1691, 10201);
            }

            @Override
            public void doClick(View p0) {
                IncrementalChange change = InstantFixClassMap.get(1691, 10202);
                if (change != null) {
                    change._access$dispatch(10202, this, p0);
                    return;
                }
                // The clicked view is cast to CheckBox so onCheckedChanged can read its new
                // checked state; the extra arguments only describe the call site if the cast
                // fails.
                target.onCheckedChanged(Utils.<CheckBox>castParam(p0, "doClick", 0, "onCheckedChanged", 0, CheckBox.class));
            }
        });
        // These two views are bound as fields only; the holder's own bind sets the click listener
        // on deliveryDateRl.
        target.pickDateTv = Utils.findRequiredViewAsType(source, R.id.tv_pick_date, "field 'pickDateTv'", TextView.class);
        target.deliveryDateRl = Utils.findRequiredViewAsType(source, R.id.rl_delivery_date, "field 'deliveryDateRl'", RelativeLayout.class);
        // Listener-only binding: clearInvalidSkuList takes no view, and the holder keeps no field
        // for this button.
        view = Utils.findRequiredView(source, R.id.tv_clear_invalid, "method 'clearInvalidSkuList'");
        view2131821083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(1558, 9446);
            }

            @Override
            public void doClick(View p0) {
                IncrementalChange change = InstantFixClassMap.get(1558, 9447);
                if (change != null) {
                    change._access$dispatch(9447, this, p0);
                    return;
                }
                target.clearInvalidSkuList();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(1682, 10162);
        if (change != null) {
            change._access$dispatch(10162, this);
            return;
        }
        CartItemHeaderHolder target = this.target;
        // Calling unbind again finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.supplierNameView = null;
        target.limitView = null;
        target.checkBox = null;
        target.pickDateTv = null;
        target.deliveryDateRl = null;

        // Listeners are removed through the stored views because the holder's view fields were
        // nulled just above and the clear-invalid button never had one.
        view2131821081.setOnClickListener(null);
        view2131821081 = null;
        view2131821084.setOnClickListener(null);
        view2131821084 = null;
        view2131820763.setOnClickListener(null);
        view2131820763 = null;
        view2131821083.setOnClickListener(null);
        view2131821083 = null;
    }
}
