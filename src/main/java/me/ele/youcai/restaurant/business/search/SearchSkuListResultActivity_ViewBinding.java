/*
 * Looks up each of the activity's five view fields by id under a root view and assigns it. The
 * lookup fails if a view is missing or has the wrong type. unbind sets the fields back to null.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.special.view.FullCutStateBarView;
import me.ele.youcai.restaurant.bu.special.view.SpecialSearchView;

public class SearchSkuListResultActivity_ViewBinding implements Unbinder {
    private SearchSkuListResultActivity target;

    @UiThread
    public SearchSkuListResultActivity_ViewBinding(SearchSkuListResultActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchSkuListResultActivity_ViewBinding(SearchSkuListResultActivity target, View source) {
        this.target = target;

        target.mSpecialSearchView = Utils.findRequiredViewAsType(source, R.id.ssv_search_view,
                "field 'mSpecialSearchView'", SpecialSearchView.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel,
                "field 'mCancel'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list,
                "field 'mRecyclerView'", EMRecyclerView.class);
        target.cartView = Utils.findRequiredViewAsType(source, R.id.cart_view, "field 'cartView'", FullCutStateBarView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchSkuListResultActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpecialSearchView = null;
        target.mCancel = null;
        target.mRecyclerView = null;
        target.cartView = null;
        target.emptyView = null;
    }
}
