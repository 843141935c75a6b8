/*
 * Extends the cart screen's binding. The parent constructor binds CartFragment's views first, then
 * three fragment-specific views are bound. Unbinding reverses that order: this class clears its
 * own fields, then calls the parent unbind.
 */
package me.ele.youcai.restaurant.business.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.CartFragment_ViewBinding;
import me.ele.youcai.restaurant.view.AccountWarningView;

public class MainCartFragment_ViewBinding extends CartFragment_ViewBinding {

    public MainCartFragment fragment;

    @UiThread
    public MainCartFragment_ViewBinding(MainCartFragment fragment, View source) {
        // Must run first so the inherited fields, such as the toolbar hidden in onViewCreated, are
        // set before this class adds its own.
        super(fragment, source);
        this.fragment = fragment;

        fragment.placeholderInclude = Utils.findRequiredViewAsType(source, R.id.cart_include_placeholder, "field 'placeholderInclude'", LinearLayout.class);
        // Looked up as a plain View with no type check, because it is only passed to
        // UiUtils.setupPlaceholder.
        fragment.placeholderContainer = Utils.findRequiredView(source, R.id.placeholder_ll_container, "field 'placeholderContainer'");
        fragment.warningView = Utils.findRequiredViewAsType(source, R.id.custom_warning, "field 'warningView'", AccountWarningView.class);
    }

    @Override
    public void unbind() {
        MainCartFragment fragment = this.fragment;
        // A second unbind throws here, before super.unbind is reached, so the parent bindings are
        // never cleared twice.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.fragment = null;

        fragment.placeholderInclude = null;
        fragment.placeholderContainer = null;
        fragment.warningView = null;

        super.unbind();
    }
}
