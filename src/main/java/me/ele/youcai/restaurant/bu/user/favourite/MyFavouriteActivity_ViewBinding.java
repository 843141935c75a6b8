/*
 * Wires the activity's views by id: it finds the tab layout, cancel button and pager under the
 * source view, stores them in the activity's fields and attaches the click listener to the button.
 * unbind reverses this once, nulling those fields and detaching the listener; a second call throws
 * IllegalStateException.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.ScrollableViewPager;

public class MyFavouriteActivity_ViewBinding implements Unbinder {
  public MyFavouriteActivity target;

  public View cancelCollectView;

  @UiThread
  public MyFavouriteActivity_ViewBinding(MyFavouriteActivity target) {
    // The window's decor view is the search root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavouriteActivity_ViewBinding(final MyFavouriteActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The same view backs both a field and a click method, so it is fetched once, then cast and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel_collect, "field 'cancelCollectTv' and method 'confirmCancelCollect'");
    target.cancelCollectTv = Utils.castView(view, R.id.tv_cancel_collect, "field 'cancelCollectTv'", TextView.class);
    cancelCollectView = view;
    view.setOnClickListener(new MyFavouriteActivity_ViewBinding$1(this, target));
    target.favouriteViewPager = Utils.findRequiredViewAsType(source, R.id.vp_my_favourite, "field 'favouriteViewPager'", ScrollableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavouriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.cancelCollectTv = null;
    target.favouriteViewPager = null;

    cancelCollectView.setOnClickListener(null);
    cancelCollectView = null;
  }
}
