/*
 * Connects MainBrandsFragment's toolbar and recycler view fields to views in the inflated layout.
 * The constructor looks up both required views by id and type. unbind() nulls them again and may
 * run only once per binding.
 */
package me.ele.youcai.restaurant.bu.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.CustomToolBar;

public class MainBrandsFragment_ViewBinding implements Unbinder {
  public MainBrandsFragment target;

  @UiThread
  public MainBrandsFragment_ViewBinding(MainBrandsFragment target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", CustomToolBar.class);
    target.mBrandDisplayEMRecyclerView = Utils.findRequiredViewAsType(source, R.id.erv_brand_display, "field 'mBrandDisplayEMRecyclerView'", EMRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBrandsFragment target = this.target;
    // A second unbind() finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mBrandDisplayEMRecyclerView = null;
  }
}
