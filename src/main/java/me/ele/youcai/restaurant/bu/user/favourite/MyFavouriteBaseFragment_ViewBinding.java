/*
 * Binds the fragment's recycler view by id and attaches the must-buy click listener; unbind clears
 * the field and the listener once and throws IllegalStateException if called again.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;

public class MyFavouriteBaseFragment_ViewBinding implements Unbinder {
  public MyFavouriteBaseFragment target;

  public View enterMustBuyView;

  @UiThread
  public MyFavouriteBaseFragment_ViewBinding(final MyFavouriteBaseFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.supplier_list_recycler, "field 'recyclerView'", EMRecyclerView.class);
    // The button is wired only to a method, so it is kept here for unbind but stored in no
    // fragment field.
    view = Utils.findRequiredView(source, R.id.bt_enter_must_buy, "method 'enterMustBuy'");
    enterMustBuyView = view;
    view.setOnClickListener(new MyFavouriteBaseFragment_ViewBinding$1(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavouriteBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    enterMustBuyView.setOnClickListener(null);
    enterMustBuyView = null;
  }
}
