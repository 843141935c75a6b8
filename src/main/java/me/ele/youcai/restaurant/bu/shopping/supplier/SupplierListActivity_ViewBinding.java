/*
 * Binds the supplier list's recycler view to the activity's recyclerView field, ButterKnife style.
 * The one-argument constructor looks it up in the window's decor view. unbind clears the field and
 * the target, and a second call throws.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;

public class SupplierListActivity_ViewBinding implements Unbinder {
  public SupplierListActivity target;

  @UiThread
  public SupplierListActivity_ViewBinding(SupplierListActivity target) {
    // Needs the content view already set, because the lookup searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierListActivity_ViewBinding(SupplierListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.supplier_list_recycler, "field 'recyclerView'", EMRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
