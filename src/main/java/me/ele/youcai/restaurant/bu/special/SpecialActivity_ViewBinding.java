/*
 * Finds the list, container and cart bar of SpecialActivity by id inside a root view and assigns
 * them to the activity's fields. unbind sets those fields back to null, and it can be called only
 * once.
 */
package me.ele.youcai.restaurant.bu.special;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.vegetable.CartStateBarView;

public class SpecialActivity_ViewBinding implements Unbinder {
  private SpecialActivity target;

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target, View source) {
    this.target = target;

    target.specialRecyclerView = Utils.findRequiredViewAsType(source, R.id.special_recyclerview, "field 'specialRecyclerView'", EMRecyclerView.class);
    target.containerLl = Utils.findRequiredView(source, R.id.placeholder_ll_container, "field 'containerLl'");
    target.cartView = Utils.findRequiredViewAsType(source, R.id.special_fl_cartView, "field 'cartView'", CartStateBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialRecyclerView = null;
    target.containerLl = null;
    target.cartView = null;
  }
}
