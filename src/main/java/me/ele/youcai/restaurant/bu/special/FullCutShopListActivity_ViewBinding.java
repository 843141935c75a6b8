/*
 * Fills the activity's seven view fields from a view tree and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the root, and unbind may run only once.
 */
package me.ele.youcai.restaurant.bu.special;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.special.view.FullCutStateBarView;
import me.ele.youcai.restaurant.bu.special.view.SpecialSearchView;
import me.ele.youcai.restaurant.view.CustomToolBar;

public class FullCutShopListActivity_ViewBinding implements Unbinder {
    public FullCutShopListActivity target;

    @UiThread
    public FullCutShopListActivity_ViewBinding(FullCutShopListActivity target) {
        // The whole window's decor view is used as the root, so the ids are looked up across the
        // activity's full layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FullCutShopListActivity_ViewBinding(FullCutShopListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has the wrong view type, with the
        // quoted field name in the message.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'mRecyclerView'", EMRecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolBar.class);
        target.cartView = Utils.findRequiredViewAsType(source, R.id.cart_view, "field 'cartView'", FullCutStateBarView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.ssv_search_view, "field 'mSearchView'", SpecialSearchView.class);
        target.fullCartTipTv = Utils.findRequiredViewAsType(source, R.id.full_cut_tip, "field 'fullCartTipTv'", TextView.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullCutShopListActivity target = this.target;
        // A second unbind fails here, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call is detected as a repeat.
        this.target = null;

        target.mBanner = null;
        target.mRecyclerView = null;
        target.mToolbar = null;
        target.cartView = null;
        target.mSearchView = null;
        target.fullCartTipTv = null;
        target.emptyTv = null;
    }
}
