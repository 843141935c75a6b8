/*
 * Binds the search result activity's views by id and wires three click listeners that forward to
 * activity methods. The constructor finds each view under the given root, assigns it to the
 * activity's fields and keeps the three clicked views so unbind can detach their listeners. unbind
 * nulls every field the constructor set and can succeed only once per binding.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  public SearchResultActivity activity;

  public View tipsClickTarget;

  public View backTopTarget;

  public View showCartTarget;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity activity) {
    // The window's decor view is the root, so the activity's layout must already be set or the
    // required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity activity, View source) {
    this.activity = activity;

    // Each required lookup throws if the id is missing under source, and the quoted text names the
    // field in that error.
    activity.toolbarAbl = Utils.findRequiredViewAsType(source, R.id.abl_toolbar, "field 'toolbarAbl'", AppBarLayout.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", EMRecyclerView.class);
    activity.cartNumView = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'cartNumView'", TextView.class);
    View view;
    // This view is both a field and a click target, so it is found once, then cast and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tipsView' and method 'onCartTipsClick'");
    activity.tipsView = Utils.castView(view, R.id.tv_tips, "field 'tipsView'", TextView.class);
    tipsClickTarget = view;
    view.setOnClickListener(new SearchResultActivity_ViewBinding$1(this, activity));
    view = Utils.findRequiredView(source, R.id.back_top, "field 'backTopView' and method 'backTop'");
    activity.backTopView = Utils.castView(view, R.id.back_top, "field 'backTopView'", SearchBackTopView.class);
    backTopTarget = view;
    view.setOnClickListener(new SearchResultActivity_ViewBinding$2(this, activity));
    // show_cart gets a click handler but no activity field.
    view = Utils.findRequiredView(source, R.id.show_cart, "method 'showCart'");
    showCartTarget = view;
    view.setOnClickListener(new SearchResultActivity_ViewBinding$3(this, activity));
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchResultActivity activity = this.activity;
    // Clearing activity before anything else makes a second unbind throw instead of running again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbarAbl = null;
    activity.toolbar = null;
    activity.recyclerView = null;
    activity.cartNumView = null;
    activity.tipsView = null;
    activity.backTopView = null;

    // Removing the listeners drops their references to the activity, which each listener holds.
    tipsClickTarget.setOnClickListener(null);
    tipsClickTarget = null;
    backTopTarget.setOnClickListener(null);
    backTopTarget = null;
    showCartTarget.setOnClickListener(null);
    showCartTarget = null;
  }
}
