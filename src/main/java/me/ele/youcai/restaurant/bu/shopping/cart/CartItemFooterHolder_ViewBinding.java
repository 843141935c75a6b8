/*
 * Connects the footer holder's intro text view to its click handler, then removes that link on
 * unbind so the view no longer calls the holder.
 */
package me.ele.youcai.restaurant.bu.shopping.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class CartItemFooterHolder_ViewBinding implements Unbinder {
  private CartItemFooterHolder target;

  private View warehouseIntroView;

  @UiThread
  public CartItemFooterHolder_ViewBinding(final CartItemFooterHolder target, View source) {
    this.target = target;

    // This throws right away if the layout has no tv_intro view. The quoted text names the handler
    // in that error message.
    warehouseIntroView = Utils.findRequiredView(source, R.id.tv_intro, "method 'showWarehouseIntro'");
    // The debounced listener stops a burst of taps from each opening its own intro dialog.
    warehouseIntroView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWarehouseIntro();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartItemFooterHolder target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    warehouseIntroView.setOnClickListener(null);
    warehouseIntroView = null;
  }
}
