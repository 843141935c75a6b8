/*
 * Connects an IconGridView to its inflated children. The one-argument constructor uses the view
 * itself as the search root. The two-argument form looks up the required pager and indicator by id
 * and stores them, failing if either is missing or of another type.
 */
package me.ele.youcai.restaurant.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.CirclePageIndicator;

import net.masonliu.gridviewpager.GridViewPager;

public class IconGridView_ViewBinding implements Unbinder {
  private IconGridView target;

  @UiThread
  public IconGridView_ViewBinding(IconGridView target) {
    this(target, target);
  }

  @UiThread
  public IconGridView_ViewBinding(IconGridView target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.home_supplier_category_gv, "field 'gridView'", GridViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.home_supplier_category_ci, "field 'circleIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconGridView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.gridView = null;
    target.circleIndicator = null;
  }
}
