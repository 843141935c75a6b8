/*
 * View binding for SubmitOrderCheckDialog. After the InvalidSkuListDialog_ViewBinding parent binds
 * its views, it finds the required negative and positive action views and attaches debounced
 * listeners that call onNegativeClick and onPositiveClick on the dialog. unbind() clears the
 * listeners, drops the references and then lets the parent unbind; it may run only once.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.InvalidSkuListDialog_ViewBinding;

public class SubmitOrderCheckDialog_ViewBinding extends InvalidSkuListDialog_ViewBinding {

    public SubmitOrderCheckDialog dialog;

    public View negativeView;

    public View positiveView;

    @UiThread
    public SubmitOrderCheckDialog_ViewBinding(SubmitOrderCheckDialog dialog) {
        // Uses the dialog window's decor view as the search root, so the lookups cover the
        // dialog's whole content.
        this(dialog, dialog.getWindow().getDecorView());
        InstantFixClassMap.get(2350, 13228);
    }

    @UiThread
    public SubmitOrderCheckDialog_ViewBinding(final SubmitOrderCheckDialog dialog, View source) {
        super(dialog, source);
        InstantFixClassMap.get(2350, 13229);
        this.dialog = dialog;

        View view;
        // findRequiredView throws if the id is missing from source, and the description string
        // names the bound method in that error.
        view = Utils.findRequiredView(source, R.id.tv_action_negative, "method 'onNegativeClick'");
        negativeView = view;
        view.setOnClickListener(new SubmitOrderCheckDialog_ViewBinding$1(this, dialog));
        view = Utils.findRequiredView(source, R.id.tv_action_positive, "method 'onPositiveClick'");
        positiveView = view;
        view.setOnClickListener(new SubmitOrderCheckDialog_ViewBinding$2(this, dialog));
    }

    @Override
    public void unbind() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2350, 13230);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13230, this);
            return;
        }
        // dialog doubles as the bound flag: a second unbind() finds it null and throws.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        dialog = null;

        negativeView.setOnClickListener(null);
        negativeView = null;
        positiveView.setOnClickListener(null);
        positiveView = null;

        super.unbind();
    }
}
