/*
 * Binds LocationFragment's progress wheel and recycler to views in an inflated layout, and clears
 * them again on unbind.
 */
package me.ele.youcai.restaurant.bu.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.components.progressbar.ContentLoadingProgressWheel;
import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;

public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  @UiThread
  public LocationFragment_ViewBinding(LocationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message.
    target.progress = Utils.findRequiredViewAsType(source, R.id.location_progress, "field 'progress'", ContentLoadingProgressWheel.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.location_recycler, "field 'recycler'", EMRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.progress = null;
    target.recycler = null;
  }
}
