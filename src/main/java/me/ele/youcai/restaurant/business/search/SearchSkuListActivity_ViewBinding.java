/*
 * Binds the three view fields of SearchSkuListActivity by id and clears them again. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType looks up each
 * id in source and casts it, and the quoted field name labels the error when the view is missing.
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
import me.ele.youcai.restaurant.bu.special.view.SpecialSearchView;

public class SearchSkuListActivity_ViewBinding implements Unbinder {
  private SearchSkuListActivity target;

  @UiThread
  public SearchSkuListActivity_ViewBinding(SearchSkuListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSkuListActivity_ViewBinding(SearchSkuListActivity target, View source) {
    this.target = target;

    target.mSpecialSearchView = Utils.findRequiredViewAsType(source, R.id.ssv_search_view, "field 'mSpecialSearchView'", SpecialSearchView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", EMRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSkuListActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mSpecialSearchView = null;
    target.mCancel = null;
    target.mRecyclerView = null;
  }
}
