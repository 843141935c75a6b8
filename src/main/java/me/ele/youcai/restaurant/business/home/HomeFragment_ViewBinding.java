/*
 * Connects a HomeFragment to its view: the recycler is looked up as a StickyRecyclerView, while
 * the action bar container only has to exist and may be any view type. unbind clears both fields
 * and the target reference, and calling it again throws.
 */
package me.ele.youcai.restaurant.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.StickyRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.stickyRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'stickyRecyclerView'", StickyRecyclerView.class);
    target.homeActionBarContainer = Utils.findRequiredView(source, R.id.placeholder_ll_container, "field 'homeActionBarContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyRecyclerView = null;
    target.homeActionBarContainer = null;
  }
}
