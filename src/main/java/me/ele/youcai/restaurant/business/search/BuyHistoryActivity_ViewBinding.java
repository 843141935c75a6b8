/*
 * Looks up R.id.recycle_view as an EMRecyclerView and stores it in the activity's recyclerView
 * field; the one-argument constructor searches the window's decor view. unbind nulls that field
 * and clears the target, so a second unbind throws IllegalStateException.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;

public class BuyHistoryActivity_ViewBinding implements Unbinder {
  public BuyHistoryActivity target;

  @UiThread
  public BuyHistoryActivity_ViewBinding(BuyHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyHistoryActivity_ViewBinding(BuyHistoryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", EMRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
