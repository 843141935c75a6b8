/*
 * Links a CartDeliveryTimePickDialog to its views between bind and unbind. The constructor fills
 * the dialog's deliveryTimeSlv and titleTv from the given root view, and unbind clears them and
 * the target.
 */
package me.ele.youcai.restaurant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.sectionList.SimpleSectionListView;

/**
 * Binds the dialog's section list and title; ButterKnife.bind looks this class up for the dialog.
 */
public class CartDeliveryTimePickDialog_ViewBinding implements Unbinder {
    public CartDeliveryTimePickDialog target;

    @UiThread
    public CartDeliveryTimePickDialog_ViewBinding(CartDeliveryTimePickDialog dialog) {
        // Searches the dialog window's decor view, so the dialog's content must be set before
        // binding.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public CartDeliveryTimePickDialog_ViewBinding(CartDeliveryTimePickDialog dialog, View view) {
        this.target = dialog;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        dialog.deliveryTimeSlv = Utils.findRequiredViewAsType(view, R.id.slv_delivery_time, "field 'deliveryTimeSlv'", SimpleSectionListView.class);
        dialog.titleTv = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartDeliveryTimePickDialog dialog = this.target;
        if (dialog == null) {
            // A second unbind throws instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        dialog.deliveryTimeSlv = null;
        dialog.titleTv = null;
    }
}
