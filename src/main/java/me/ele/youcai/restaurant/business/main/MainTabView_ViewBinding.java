/*
 * Binds the main bottom tab bar's labels, five tab texts and a cart number text, by id under the
 * tab view, and clears them all on unbind.
 */
package me.ele.youcai.restaurant.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class MainTabView_ViewBinding implements Unbinder {

    public MainTabView tabView;

    @UiThread
    public MainTabView_ViewBinding(MainTabView tabView) {
        // The tab view is both the target and the search root, so every id must belong to one of
        // its own descendants.
        this(tabView, tabView);
    }

    @UiThread
    public MainTabView_ViewBinding(MainTabView tabView, View source) {
        this.tabView = tabView;

        // Each lookup throws if the id is absent or is not a TextView, so the tab layout must
        // contain all six ids.
        tabView.tab1 = Utils.findRequiredViewAsType(source, R.id.main_bottom_tab_1_text, "field 'tab1'", TextView.class);
        tabView.tab2 = Utils.findRequiredViewAsType(source, R.id.main_bottom_tab_2_text, "field 'tab2'", TextView.class);
        tabView.tabPurchaseList = Utils.findRequiredViewAsType(source, R.id.main_bottom_tab_purchase_list_text, "field 'tabPurchaseList'", TextView.class);
        tabView.tab3 = Utils.findRequiredViewAsType(source, R.id.main_bottom_tab_3_text, "field 'tab3'", TextView.class);
        tabView.tab4 = Utils.findRequiredViewAsType(source, R.id.main_bottom_tab_4_text, "field 'tab4'", TextView.class);
        tabView.cartNumTextView = Utils.findRequiredViewAsType(source, R.id.main_bottom_tab_cart_num, "field 'cartNumTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Unbinding works once: the first call clears tabView, so a second call finds null here
        // and throws instead of clearing again.
        MainTabView tabView = this.tabView;
        if (tabView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.tabView = null;

        // Nulling each reference lets the tab bar's views be released while the binding object
        // itself is still held.
        tabView.tab1 = null;
        tabView.tab2 = null;
        tabView.tabPurchaseList = null;
        tabView.tab3 = null;
        tabView.tab4 = null;
        tabView.cartNumTextView = null;
    }
}
