/*
 * Binds and releases the list view of AfterSalesDetailActivity. The constructors look up the
 * required view by id, either in the window's decor view or in a given root, and store it in the
 * activity's recyclerView field. unbind clears both that field and the link to the activity, so it
 * works only once; a second call throws IllegalStateException.
 */
package me.ele.youcai.restaurant.bu.order.svc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;

public class AfterSalesDetailActivity_ViewBinding implements Unbinder {
  private AfterSalesDetailActivity target;

  @UiThread
  public AfterSalesDetailActivity_ViewBinding(AfterSalesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSalesDetailActivity_ViewBinding(AfterSalesDetailActivity target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", EMRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.recyclerView = null;
  }
}
