/*
 * Binds the restaurant list and the confirm text view of a HomeChooseRestaurantActivity by id. It
 * fails when either id is missing or has the wrong type. unbind clears both fields and throws if
 * called again.
 */
package me.ele.youcai.restaurant.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class HomeChooseRestaurantActivity_ViewBinding implements Unbinder {
  public HomeChooseRestaurantActivity target;

  @UiThread
  public HomeChooseRestaurantActivity_ViewBinding(HomeChooseRestaurantActivity target) {
    // An activity's children are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeChooseRestaurantActivity_ViewBinding(HomeChooseRestaurantActivity target,
      View source) {
    this.target = target;

    target.restaurantListView = Utils.findRequiredViewAsType(source, R.id.rv_restaurant, "field 'restaurantListView'", RecyclerView.class);
    target.sureTv = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'sureTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChooseRestaurantActivity target = this.target;
    // The target is set to null first, so a repeated unbind is reported rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restaurantListView = null;
    target.sureTv = null;
  }
}
